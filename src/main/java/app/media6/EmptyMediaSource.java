/*
 * Shared MediaSource that is never active, always reports DecodedFrame.Empty as its state and
 * exposes a flow that completes without emitting.
 */
package app.media6;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class EmptyMediaSource implements MediaSource {
    public static final EmptyMediaSource INSTANCE = new EmptyMediaSource();
    public static final DecodedFrame state = DecodedFrame.Empty;
    public static final Flow events = FlowKt.emptyFlow();

    @Override // app.media6.MediaSource
    public final boolean isActive() {
        return false;
    }

    @Override // app.media6.MediaSource
    public final DecodedFrame getState() {
        return state;
    }
}
