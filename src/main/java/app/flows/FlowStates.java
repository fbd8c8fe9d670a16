package app.flows;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.compose.FlowExtKt;
import kotlinx.coroutines.flow.StateFlow;

/** Lifecycle's StateFlow.collectAsStateWithLifecycle under the name the compiled-form screens call. */
public final class FlowStates {
    private FlowStates() {}

    /** Lifecycle owner, minimum state and context are left to their defaults (mask bits 1, 2, 4). */
    public static <T> State<T> collectWithLifecycle(StateFlow<? extends T> flow, Composer composer, int changed) {
        return FlowExtKt.collectAsStateWithLifecycle(flow, (androidx.lifecycle.LifecycleOwner) null, null, null, composer, changed, 7);
    }
}
