package app.facebook.auth;

import app.network.response.UserInfoResponse;

/**
 * Suspension frame for DeeplinkHandler.saveUserData (the signed-in user's registering). UserInfo keeps
 * the UserInfoResponse across the suspension, and saveUserData is re-entered with null.
 */
public final class PollContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public UserInfoResponse userInfo;
    public Object result;
    public int stateBits;
    public DeeplinkHandler owner;
    public final DeeplinkHandler handler;

    public PollContinuation(DeeplinkHandler deeplinkHandler, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.handler = deeplinkHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag a resumed call so the callee reuses this frame
        this.stateBits |= Integer.MIN_VALUE;
        return this.handler.saveUserData(null, this);
    }
}
