/*
 * Static wrappers that pass each call unchanged to the Compose runtime or to T.s_2. Several
 * wrappers are aliases of one another: five flag names, three state constructors, two
 * derived-state names and two updater names each reach one call, so swapping among them changes
 * nothing.
 */
package runtime;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/** Compose runtime helpers under the names that the compiled-form code calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ComposerUtils {
    private ComposerUtils() {}

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int adjustChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int changedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int updateFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int normalizeFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static MutableIntState mutableIntStateOf(int value) {
        return SnapshotIntStateKt.mutableIntStateOf(value);
    }

    // The policy decides whether a write counts as a change; ComposerHolder's structural policy is
    // one such value.
    public static <T> MutableState<T> mutableStateOf(T value, SnapshotMutationPolicy policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }

    public static <T> MutableState<T> mutableState(T value, SnapshotMutationPolicy policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }

    public static <T> MutableState<T> createState(T value, SnapshotMutationPolicy policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }

    // The result caches the value of calculation and runs it again only after a state it read has
    // changed.
    public static <T> State<T> derivedState(Function0<? extends T> calculation) {
        return SnapshotStateKt.derivedStateOf(calculation);
    }

    public static <T> State<T> derivedStateOf(Function0<? extends T> calculation) {
        return SnapshotStateKt.derivedStateOf(calculation);
    }

    public static <V> MutableState<V> rememberUpdatedState(V value, androidx.compose.runtime.Composer composer) {
        return T.s_2.L(value, composer);
    }

    // The flow runs block in a snapshot and emits its result. It emits again only when a state
    // that block read changes and the new result differs from the last one.
    public static <T> Flow<T> snapshotFlow(Function0<? extends T> block) {
        return SnapshotStateKt.snapshotFlow(block);
    }

    public static void update(androidx.compose.runtime.Composer composer, Object value, Function2 block) {
        T.s_2.P(composer, value, block);
    }

    public static void setNodeProperty(androidx.compose.runtime.Composer composer, Object value, Function2 block) {
        T.s_2.P(composer, value, block);
    }

    // A false value throws the runtime's error; a true one does nothing.
    public static void runtimeCheck(boolean value) {
        ComposerKt.runtimeCheck(value);
    }
}
