package app.flow3;

import app.functions.DispatchingThunk;
import app.download.CoroutineStep;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

// The kind of the merged FlowAdapter that is not built (README): 3 (the combined flows, whose DispatchingThunk is
// still out; CoroutineStep's kind 3 waits in CoroutineStepRoles.kt). FlowAdapter.java keeps the others.
public final class FlowAdapter implements Flow {
    public final int kind;
    public final Object source;

    public FlowAdapter(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 3: {
                // Kind 3 expects a Flow array and combines every flow in it into the one
                // collector.
                Flow[] flows = (Flow[]) this.source;
                Object combined = CombineKt.combineInternal(flowCollector, flows, new DispatchingThunk(flows, 8), new CoroutineStep(3, 3, null), continuation);
                return combined == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? combined : Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
