/*
 * Suspension frame for FacebookAuthManager.writeChunk. writeChunk takes only this frame, so
 * everything it needs after resuming is held in result, stateBits and owner.
 */
package app.facebook.auth;

public final class DecodeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int stateBits;
    public FacebookAuthManager owner;
    public final FacebookAuthManager manager;

    public DecodeContinuation(FacebookAuthManager facebookAuthManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.manager = facebookAuthManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag a resumed call so the callee reuses this frame
        this.stateBits |= Integer.MIN_VALUE;
        return this.manager.writeChunk(this);
    }
}
