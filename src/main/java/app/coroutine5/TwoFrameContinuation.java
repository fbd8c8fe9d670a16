package app.coroutine5;

import app.egl.PluginHost;

import effect2.Releasable;

import app.coroutines5.c_2;

/**
 * Continuation state for {@link PluginHost#loadResource}.
 */
public final class TwoFrameContinuation extends c_2 {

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

    public TwoFrameContinuation(PluginHost owner, c_2 continuation) {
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
