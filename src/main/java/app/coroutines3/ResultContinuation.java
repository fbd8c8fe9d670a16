/*
 * Keeps the state of TemplateRepository.getOrLoadRegistry$app between suspensions, holding a
 * ValueHolder and the label; on resume invokeSuspend records the result and re-enters that method
 * with this continuation.
 */
package app.coroutines3;

import app.coroutine.ValueHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ValueHolder holder;
    public final TemplateRepository owner;

    public ResultContinuation(TemplateRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Whatever getOrLoadRegistry$app returns, including a suspension marker, goes straight
        // back to the caller.
        return this.owner.getOrLoadRegistry$app(null, this);
    }
}
