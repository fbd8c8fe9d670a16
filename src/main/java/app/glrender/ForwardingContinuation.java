/*
 * Continuation frame for DecodeFailure.execute. It carries fields for a DecodeFailure and a
 * Function0 callback. On resume it records the result, sets the sign bit of label and calls
 * execute on the owner with null and itself.
 */
package app.glrender;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForwardingContinuation extends ContinuationImpl {
    public int label;
    public DecodeFailure next;
    public Function0 callback;
    public Object result;
    public final DecodeFailure owner;

    public ForwardingContinuation(DecodeFailure decodeFailure, ContinuationImpl continuationImpl) {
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
