// The Compose runtime's types under the short names that the compiled-form code gives them.
package T

typealias n_2 = androidx.compose.runtime.Composer
typealias r_2 = androidx.compose.runtime.Composer
typealias e0_2<T> = androidx.compose.runtime.MutableState<T>
typealias l0_2<T> = androidx.compose.runtime.MutableState<T>
typealias b1<T> = androidx.compose.runtime.State<T>
typealias i0_2 = androidx.compose.runtime.MutableIntState
typealias h0_2 = androidx.compose.runtime.MutableFloatState
typealias j0_2 = androidx.compose.runtime.MutableLongState
/** A static composition local (the runtime's StaticProvidableCompositionLocal is internal: its public supertype). */
typealias c1_2 = androidx.compose.runtime.ProvidableCompositionLocal<*>
/** The receiver of a DisposableEffect's block. */
typealias J_2 = androidx.compose.runtime.DisposableEffectScope
