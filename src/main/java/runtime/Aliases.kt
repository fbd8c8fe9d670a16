// The Compose runtime's types under the names that the compiled-form code gives them.
package runtime

/**
 * Each name here is a typealias, not a new type, so a value passes between names with the same
 * target without a cast. Ten of these names mean Composer.
 */
typealias Composer = androidx.compose.runtime.Composer
typealias Composer2 = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
/**
 * Both of these mean the same mutable state interface, as SnapshotState does below.
 */
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias MutableState2<T> = androidx.compose.runtime.MutableState<T>
typealias Composer2Impl = androidx.compose.runtime.Composer
typealias DefaultComposer = androidx.compose.runtime.Composer
typealias DefaultUiComposer = androidx.compose.runtime.Composer
typealias NodeComposer = androidx.compose.runtime.Composer
typealias NodeComposerImpl = androidx.compose.runtime.Composer
typealias UiComposer = androidx.compose.runtime.Composer
typealias UiComposerImpl = androidx.compose.runtime.Composer
/**
 * These three read-only names all mean State, so none of them can be written through.
 */
typealias State<T> = androidx.compose.runtime.State<T>
typealias ObservableState<T> = androidx.compose.runtime.State<T>
typealias ReadableState<T> = androidx.compose.runtime.State<T>
typealias SnapshotState<T> = androidx.compose.runtime.MutableState<T>
/**
 * IntState and IntValueState are the mutable int state, and DensityScope is the mutable float
 * state.
 */
typealias IntState = androidx.compose.runtime.MutableIntState
typealias IntValueState = androidx.compose.runtime.MutableIntState
typealias DensityScope = androidx.compose.runtime.MutableFloatState
