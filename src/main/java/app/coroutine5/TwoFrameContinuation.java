package app.coroutine5;

import app.egl.PluginHost;

import effect2.Releasable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link PluginHost#loadResource}.
 */
public final class TwoFrameContinuation extends ContinuationImpl {

    public Releasable firstFrame;

    public Releasable secondFrame;

    public Releasable thirdFrame;

    /**
     * Result passed in when the continuation is resumed.
     */
    public Object result;

    /**
     * State-machine label; the high bit marks a resumed call.
     */
    public int label;

    public Releasable rootFrame;

    public final PluginHost owner;

    public TwoFrameContinuation(PluginHost owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object lastResult) {
        // Stores the incoming result first, so the re-entered loadResource can read it from this
        // object.
        this.result = lastResult;
        this.label |= Integer.MIN_VALUE;
        // Passes this continuation back in; the high bit set above is what marks the call as a
        // resumption.
        return owner.loadResource(null, null, this);
    }
}
