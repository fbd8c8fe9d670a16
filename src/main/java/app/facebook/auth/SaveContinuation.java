/*
 * Suspension frame for GoogleAuthManager.flushChunk. The resumed value is kept in value, and
 * flushChunk is re-entered with this frame as its only argument.
 */
package app.facebook.auth;

public final class SaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int stateBits;
    public Object value;
    public final GoogleAuthManager manager;

    public SaveContinuation(GoogleAuthManager googleAuthManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.manager = googleAuthManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // flag a resumed call so the callee reuses this frame
        this.stateBits |= Integer.MIN_VALUE;
        return this.manager.flushChunk(this);
    }
}
