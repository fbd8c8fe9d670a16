/*
 * Suspension frame for GoogleAuthManager.fetchChunk. savedValue persists across the suspension,
 * result receives the resumed value, and fetchChunk is re-entered with this frame alone.
 */
package app.facebook.auth;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int stateBits;
    public Object savedValue;
    public final GoogleAuthManager manager;

    public LoadContinuation(GoogleAuthManager googleAuthManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.manager = googleAuthManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag a resumed call so the callee reuses this frame
        this.stateBits |= Integer.MIN_VALUE;
        return this.manager.fetchChunk(this);
    }
}
