/*
 * A Flow that combines an array of flows through combineInternal, giving it a SurfaceHolder2 array
 * factory and a LoadState transform, both built from kind. Kind 0 and every other value differ
 * only in the kind passed to those two helpers.
 */
package app.flow6;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

public final class EventHandler implements Flow {
    public final int kind;
    public final Flow[] flows;

    public EventHandler(Flow[] flows, int kind) {
        this.kind = kind;
        this.flows = flows;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Flow[] flows;
        Object result;
        switch (this.kind) {
            case 0:
                flows = this.flows;
                result = CombineKt.combineInternal(flowCollector, flows, new SurfaceHolder2(flows, 0), new LoadState(3, 0, null), continuation);
                // The suspended marker is returned as is so the caller suspends; any other
                // completed result is replaced with Unit.
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                break;
            default:
                flows = this.flows;
                result = CombineKt.combineInternal(flowCollector, flows, new SurfaceHolder2(flows, 1), new LoadState(3, 1, null), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                break;
        }
        return result;
    }
}
