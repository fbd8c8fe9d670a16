/*
 * Suspension frame for FacebookAuthManager.requestCurrentAccessToken. result receives the resumed
 * value, and the method is re-entered with this frame as its only argument.
 */
package app.facebook.auth;

public final class ReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int stateBits;
    public Object result;
    public final FacebookAuthManager manager;

    public ReadContinuation(FacebookAuthManager facebookAuthManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.manager = facebookAuthManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag a resumed call so the callee reuses this frame
        this.stateBits |= Integer.MIN_VALUE;
        return this.manager.requestCurrentAccessToken(this);
    }
}
