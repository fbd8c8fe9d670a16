/*
 * Saved state for a suspended BillingActor.handleMessage call that walks an iterator. The fields
 * hold the loop position and its locals between suspensions, and invokeSuspend resumes the call.
 */
package app.billing3;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.dispatch2.ScopeHolder;

public final class IteratingContinuation extends ContinuationImpl {
    public Object current;
    public Iterator iterator;
    public BillingActor owner;
    public Object previous;
    public int label;
    public final BillingActor actor;
    public ScopeHolder source;
    public Object result;

    public IteratingContinuation(BillingActor $receiver, ContinuationImpl $completion) {
        super($completion);
        this.actor = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks label as coming from a resumption. handleMessage then
        // receives this object and reads its saved fields.
        this.label |= Integer.MIN_VALUE;
        return BillingActor.handleMessage(this.actor, null, null, null, this);
    }
}
