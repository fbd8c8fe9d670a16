/*
 * Stores the suspended state of FlowEmitter.collectPair, carrying a saved LayerController, a flag
 * and a saved value across suspensions. invokeSuspend records the resumed result and re-enters
 * collectPair with this continuation.
 */
package app.layers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectPairGateContinuation extends ContinuationImpl {
    public LayerController savedController;
    public boolean flag;
    public Object result;
    /**
     * Resume point; the sign bit added on re-entry keeps the low bits that select the step.
     */
    public int label;
    public Object savedValue;
    public final FlowEmitter emitter;

    public CollectPairGateContinuation(FlowEmitter flowEmitter, Continuation continuation) {
        super(continuation);
        this.emitter = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function it is resuming
        this.label |= Integer.MIN_VALUE;
        return this.emitter.collectPair(null, this);
    }
}
