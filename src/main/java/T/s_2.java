/*
 * Static Java entry points for Compose runtime helpers: a node updater that reapplies a block only
 * when its value changes, change-flag conversion, remembered and plain mutable state, and a
 * snapshot-backed Flow. P reads and writes the composer's current slot, so each composition must
 * call it at the same position.
 */
package T;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/** Compose runtime helpers under the short names that the compiled-form code calls. */
public final class s_2 {
    private s_2() {}

    /** Updater.set: applies block to the current node when value is new. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void P(Composer composer, Object value, Function2 block) {
        // While inserting there is no remembered slot yet, so the block always runs. Otherwise it
        // runs only if value differs by equals from the stored one; for example, passing 5 twice
        // skips the second apply.
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    public static int R(int flags) {
        // Converts a changed mask for use when a composable is re-invoked from its restart lambda.
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static <T> MutableState<T> L(T value, Composer composer) {
        return (MutableState<T>) SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    @SuppressWarnings("unchecked")
    public static <T> MutableState<T> I(T value, SnapshotMutationPolicy<?> policy) {
        // The policy decides when a write counts as a change; X_2.O, structural equality, is one
        // such policy.
        return SnapshotStateKt.mutableStateOf(value, (SnapshotMutationPolicy<T>) policy);
    }

    public static <T> Flow<T> Q(Function0<? extends T> block) {
        // The flow emits block's result again whenever snapshot state that block read changes, and
        // it drops equal consecutive results.
        return SnapshotStateKt.snapshotFlow(block);
    }
}
