/*
 * Collects a source flow through a MappingFlowCollector that wraps the downstream collector. Kind
 * selects both the collector mode and the concrete type the source is cast to: kinds 1 to 5 use
 * modes 2, 3, 7, 9 and 10, while kind 0 and any other value throw NoWhenBranchMatchedException
 * without collecting.
 */
package app.flow6;

import app.flow7.SwitchedFlow;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TransformFlow implements Flow {
    public final int kind;
    /**
     * Its runtime type must fit the kind, or collect throws ClassCastException: another
     * TransformFlow for 1, a MutableStateFlow for 2, a SwitchedFlow for 3, and a MappedFlow for 4
     * and 5.
     */
    public final Flow source;

    public TransformFlow(Flow source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 1: {
                MappingFlowCollector mapper = new MappingFlowCollector(flowCollector, 2);
                Object result = ((TransformFlow) this.source).collect(mapper, continuation);
                // Only the suspended marker passes through; any finished result becomes Unit.
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 2: {
                MappingFlowCollector mapper = new MappingFlowCollector(flowCollector, 3);
                Object result = ((MutableStateFlow) this.source).collect(mapper, continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 3: {
                MappingFlowCollector mapper = new MappingFlowCollector(flowCollector, 7);
                Object result = ((SwitchedFlow) this.source).collect(mapper, continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 4: {
                MappingFlowCollector mapper = new MappingFlowCollector(flowCollector, 9);
                // Kinds 4 and 5 both read a MappedFlow and differ only in the mapping mode, 9
                // versus 10.
                Object result = ((MappedFlow) this.source).collect(mapper, continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 5: {
                MappingFlowCollector mapper = new MappingFlowCollector(flowCollector, 10);
                Object result = ((MappedFlow) this.source).collect(mapper, continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            // Kind 0 and the other kinds are not built yet (TransformFlowRoles.java).
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
