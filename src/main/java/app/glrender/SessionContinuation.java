/*
 * Continuation frame that, when resumed, saves the result, sets the sign bit of label and calls
 * b_2.j with five nulls and itself, returning its result. A Releasable is held in source.
 */
package app.glrender;

import android.support.v4.media.session.b_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import effect2.Releasable;

public final class SessionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Releasable source;

    public SessionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return b_2.j(null, null, null, null, null, this);
    }
}
