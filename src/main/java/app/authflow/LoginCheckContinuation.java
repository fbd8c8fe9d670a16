package app.authflow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspension state for AuthStateCollector.handleState. Session and token are kept across
 * suspensions.
 */
public final class LoginCheckContinuation extends ContinuationImpl {
    public Object session;
    public final AuthStateCollector owner;
    public Object result;
    public int label;
    public Object token;

    public LoginCheckContinuation(AuthStateCollector owner, Continuation $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume value is stored in result, and the token field is left untouched here.
        this.result = result;
        // flags the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.handleState(null, this);
        return outcome;
    }
}
