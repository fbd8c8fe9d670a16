/*
 * Continuation frame for DecodeFailure.execute. Besides a DecodeFailure and a Function0 callback
 * it carries two int fields, savedFirst and savedSecond. On resume it stores the result, sets the
 * sign bit of label and re-enters execute on the owner with itself.
 */
package app.glrender;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForwardingContinuation4 extends ContinuationImpl {
    public int label;
    public DecodeFailure next;
    public Function0 callback;
    public int savedFirst;
    public int savedSecond;
    public Object result;
    public final DecodeFailure owner;

    public ForwardingContinuation4(DecodeFailure decodeFailure, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = decodeFailure;
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
