/*
 * Keeps the state of a suspended AppUtils2.loadGifPlayer call. With no L$ fields, only the resume
 * point in label and the resumed value in result survive a suspension.
 */
package app.gif.decoder;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.util4.AppUtils2;

public final class RepoWriteContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public RepoWriteContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppUtils2.loadGifPlayer(null, null, this);
    }
}
