package app.runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlinx.coroutines.flow.StateFlow;

/** The Compose runtime's StateFlow.collectAsState under the name the compiled-form screens call. */
public final class SnapshotFlows {
    private SnapshotFlows() {}

    /** The context is left to its default (mask bit 1). */
    public static <T> State<T> collectAsState(StateFlow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }
}
