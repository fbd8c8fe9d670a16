// rememberCoroutineScope's remembered holder (the runtime's published-internal class) under the name that the
// compiled-form code casts to; androidx.datastore.preferences.protobuf.b0_2.d makes and remembers it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package runtime

internal typealias CoroutineHolder = androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
