/*
 * Continuation frame for RenderFrameLoop.awaitFrameNanos. Once resumed it stores the result, flags
 * label with its sign bit, and calls awaitFrameNanos again with null arguments and itself,
 * returning that value unchanged.
 */
package app.glrender;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForwardingContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;

    public ForwardingContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RenderFrameLoop.awaitFrameNanos(null, null, null, this);
    }
}
