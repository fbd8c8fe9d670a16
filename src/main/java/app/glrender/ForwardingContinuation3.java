/*
 * Continuation frame that, on resume, stores the result, sets the sign bit of label and re-enters
 * C_2.n with five null arguments and itself. It also carries a Releasable in source.
 */
package app.glrender;

import com.google.android.gms.internal.play_billing.C_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import effect2.Releasable;

public final class ForwardingContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;
    public Releasable source;

    public ForwardingContinuation3(Continuation continuation) {
        super(continuation);
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing the sign bit leaves the lower bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return C_2.n(null, null, null, null, null, this);
    }
}
