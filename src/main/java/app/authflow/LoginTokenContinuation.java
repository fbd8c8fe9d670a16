/*
 * Holds the paused state of ProjectFlowCollector.logOut. Each resume stores the value, flags label
 * and calls logOut again with this same continuation, returning what it returns.
 */
package app.authflow;

import app.flow6.ProjectFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginTokenContinuation extends ContinuationImpl {
    public final ProjectFlowCollector owner;
    /**
     * Unlike owner, credential is not final and is never set here, so it starts as null.
     */
    public ProjectFlowCollector credential;
    public Object result;
    public int label;

    public LoginTokenContinuation(ProjectFlowCollector $receiver, Continuation $completion) {
        super($completion);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The return value is handed back unchanged.
        Object outcome = this.owner.logOut(this);
        return outcome;
    }
}
