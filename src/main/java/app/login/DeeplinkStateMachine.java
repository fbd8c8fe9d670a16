package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import arrow.core.Either;
import app.reel.sink.Sink;

/**
 * Continuation state for signInWithFacebook, holding values kept across its suspension points.
 */
public final class DeeplinkStateMachine extends ContinuationImpl {
    public final ChooseLoginViewModel host;
    public Either client;
    public Sink owner;
    public int flags;
    public Object pending;
    public ChooseLoginViewModel caller;
    public Object lastValue;
    public Object result;

    public DeeplinkStateMachine(ChooseLoginViewModel chooseLoginViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.host = chooseLoginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastValue = obj;
        // Setting the sign bit marks this continuation as resumed, so signInWithFacebook reads its
        // saved state instead of starting over.
        this.flags |= Integer.MIN_VALUE;
        return this.host.signInWithFacebook(null, null, null, this);
    }
}
