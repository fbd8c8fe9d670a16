/*
 * Captures every argument that a MusicTrackCard call needs and replays that call each time it is
 * invoked with a Composer. The fields are fixed at construction and passed in their stored order.
 * The only exceptions are the Composer, which comes from the call, and the flags, which get bit 0
 * set. It keeps no state between calls and always returns Unit.
 */
package musicplayer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.egl.source.FlowSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

public final class PlayerContentLambda implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final Function1 onPause;
    public final Function1 onPlay;
    public final Function1 onSkip;
    public final Function1 onStop;
    public final Function3 callback;
    public final MusicPlayerUiState state;
    public final FlowSource track;

    /**
     * Parameter order must match MusicTrackCard's, because invoke passes the fields positionally,
     * with onPlay, onPause, onSkip and onStop in that sequence.
     */
    public PlayerContentLambda(MusicPlayerUiState _state, FlowSource _track, boolean _enabled, Function1 _onPlay, Function1 _onPause, Function1 _onSkip, Function1 _onStop, Function3 _callback, int _flags) {
        this.state = _state;
        this.track = _track;
        this.enabled = _enabled;
        this.onPlay = _onPlay;
        this.onPause = _onPause;
        this.onSkip = _onSkip;
        this.onStop = _onStop;
        this.callback = _callback;
        this.flags = _flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first call argument is used, cast to androidx.compose.runtime.Composer; the second is ignored. Flags pass
        // through with bit 0 forced on, e.g. 4 becomes 5 and 5 stays 5.
        MusicTrackCardKt.MusicTrackCard(
                this.state,
                this.track,
                this.enabled,
                this.onPlay,
                this.onPause,
                this.onSkip,
                this.onStop,
                this.callback,
                (androidx.compose.runtime.Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)
        );
        return Unit.INSTANCE;
    }
}
