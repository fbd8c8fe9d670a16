/*
 * Keeps the state of a suspended AppUtils2.loadGifData call. Six untyped slots, L$0 to L$5, and
 * the int I$0 hold values across suspensions, label holds the resume point and result holds the
 * resumed value. There is no owner field, because the function is static.
 */
package app.gif.decoder;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.util4.AppUtils2;

public final class RepoReadContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public int I$0;
    public Object result;
    public int label;

    public RepoReadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppUtils2.loadGifData(null, null, this);
    }
}
