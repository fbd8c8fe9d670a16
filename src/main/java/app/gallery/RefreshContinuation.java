/*
 * Continuation frame for ChannelSink.refresh, holding the resumed result and label.
 */
package app.gallery;

import app.channel.ChannelSink;

public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ChannelSink handler;
    public int label;
    public Object result;

    public RefreshContinuation(final ChannelSink handler, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Resuming stores the result, sets the top bit of label and re-enters refresh with this
        // frame.
        this.result = result;
        this.label |= 0x80000000;
        return this.handler.refresh(this);
    }
}
