package app.facebook.auth;

/**
 * Suspension frame for GoogleAuthManager.flushChunk. Value receives the resumed result before
 * flushChunk is re-entered with this frame.
 */
public final class SaveContinuation extends ok.c_2 {
    public int stateBits;
    public Object value;
    public final GoogleAuthManager manager;

    public SaveContinuation(GoogleAuthManager googleAuthManager, ok.c_2 continuation) {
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
