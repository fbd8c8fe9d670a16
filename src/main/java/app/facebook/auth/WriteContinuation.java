package app.facebook.auth;

/**
 * Suspension frame for FacebookAuthManager.fetchChunk. savedManager and savedValue persist across
 * the suspension beside the final manager, and fetchChunk is re-entered with this frame alone.
 */
public final class WriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FacebookAuthManager savedManager;
    public Object result;
    public int stateBits;
    public Object savedValue;
    public final FacebookAuthManager manager;

    public WriteContinuation(FacebookAuthManager facebookAuthManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.manager = facebookAuthManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag a resumed call so the callee reuses this frame
        this.stateBits |= Integer.MIN_VALUE;
        return this.manager.fetchChunk(this);
    }
}
