/*
 * Continuation frame for FrameAwaiter.awaitFrame. On resume it saves the result, sets the sign bit
 * of label, and re-enters awaitFrame with three null arguments and itself, passing back whatever
 * that returns.
 */
package app.glrender;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public DelegatingContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FrameAwaiter.awaitFrame(null, null, null, this);
    }
}
