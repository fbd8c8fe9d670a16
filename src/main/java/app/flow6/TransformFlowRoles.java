package app.flow6;

import app.flow7.SwitchedFlow;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Wraps the downstream collector in a MappingFlowCollector. kind sets both the mapper's mode and
 * the source type the cast requires.
 */
// The kinds of the merged TransformFlow that are not built (README): they wait on EventHandler (listed: no file
// defines its LoadState) and MappingFlowCollector's modes 0 and 14 (in MappingFlowCollectorRoles.kt).
// TransformFlow.java keeps kinds 1-5.
public final class TransformFlow implements Flow {
    public final int kind;
    public final Flow source;

    /**
     * Mode by kind: 0 to 0, 1 to 2, 2 to 3, 3 to 7, 4 to 9, 5 to 10, and any other kind to 14.
     */
    public TransformFlow(Flow source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // A source of the wrong class for its kind fails with ClassCastException when collect
        // runs, not at construction.
        switch (this.kind) {
            case 0: {
                MappingFlowCollector mapper = new MappingFlowCollector(flowCollector, 0);
                Object result = ((EventHandler) this.source).collect(mapper, continuation);
                // Only the suspension marker passes through. Any finished result is replaced by
                // Unit.
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            default: {
                MappingFlowCollector mapper = new MappingFlowCollector(flowCollector, 14);
                Object result = ((EventHandler) this.source).collect(mapper, continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
