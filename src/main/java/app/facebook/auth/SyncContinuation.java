package app.facebook.auth;

import arrow.core.Either;

/**
 * Suspension frame for DeeplinkHandler.handleDeeplink. An Either result pending from an earlier
 * step is kept in pendingResult, and result receives the resumed value. handleDeeplink is
 * re-entered with this frame alone.
 */
public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Either pendingResult;
    public Object result;
    public int stateBits;
    public DeeplinkHandler owner;
    public final DeeplinkHandler handler;

    public SyncContinuation(DeeplinkHandler deeplinkHandler, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.handler = deeplinkHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag a resumed call so the callee reuses this frame
        this.stateBits |= Integer.MIN_VALUE;
        return this.handler.handleDeeplink(this);
    }
}
