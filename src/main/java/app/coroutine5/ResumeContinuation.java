package app.coroutine5;

import effect2.Releasable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link StickerCatalog#loadStickers}.
 */
public final class ResumeContinuation extends ContinuationImpl {

    public final StickerCatalog owner;

    public Releasable leftFrame;

    /**
     * Result passed in when the continuation is resumed.
     */
    public Object result;

    /**
     * State-machine label; the high bit marks a resumed call.
     */
    public int label;

    public Releasable rootFrame;

    public ResumeContinuation(StickerCatalog owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Re-enters loadStickers with this same object, so the call picks up from the stored label and
     * frames instead of starting a new one.
     */
    @Override
    public final Object invokeSuspend(Object lastResult) {
        this.result = lastResult;
        this.label |= Integer.MIN_VALUE;  // Set the high bit to indicate resumed state
        return owner.loadStickers(this);
    }
}
