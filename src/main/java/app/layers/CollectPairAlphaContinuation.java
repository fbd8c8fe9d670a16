/*
 * Stores the suspended state of FlowEmitter.collectPair, keeping a flag, a float amount and a
 * saved value across suspensions. invokeSuspend records the resumed result and calls collectPair
 * again with this continuation.
 */
package app.layers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectPairAlphaContinuation extends ContinuationImpl {
    public boolean flag;
    public Object savedValue;
    public Object result;
    /**
     * Resume point; the sign bit added on re-entry keeps the low bits that select the step.
     */
    public int label;
    public float amount;
    public final FlowEmitter emitter;

    public CollectPairAlphaContinuation(FlowEmitter flowEmitter, Continuation continuation) {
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
