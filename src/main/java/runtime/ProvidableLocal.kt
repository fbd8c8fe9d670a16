// Compose's compositionLocalOf under the name that the compiled-form code calls (as a constructor).
package runtime

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.compositionLocalOf

fun <T> ProvidableLocal(policy: SnapshotMutationPolicy<T>, defaultFactory: () -> T): ProvidableCompositionLocal<T> =
    compositionLocalOf(policy, defaultFactory)
