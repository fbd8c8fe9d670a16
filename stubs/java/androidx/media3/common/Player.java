// Stand-in for androidx.media3.common.Player (androidx.media3 is not served by the registries here):
// the members the app calls. ExoPlayer.Builder builds the one implementation, over Android's MediaPlayer.
package androidx.media3.common;

import java.util.Set;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;

    int EVENT_PLAYBACK_STATE_CHANGED = 4;
    int EVENT_IS_PLAYING_CHANGED = 7;
    int EVENT_PLAYER_ERROR = 10;

    /** Receives the player's changes; every callback has an empty default. */
    interface Listener {
        default void onEvents(Player player, Events events) {}

        default void onPlaybackStateChanged(int playbackState) {}

        default void onIsPlayingChanged(boolean isPlaying) {}

        default void onPlayerError(PlaybackException error) {}
    }

    /** The events that one change of the player raised together. */
    final class Events {
        private final Set<Integer> flags;

        public Events(Set<Integer> flags) {
            this.flags = flags;
        }

        public boolean contains(int event) {
            return flags.contains(event);
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void prepare();

    void play();

    void pause();

    void seekTo(long positionMs);

    void release();

    boolean isPlaying();

    int getPlaybackState();

    long getCurrentPosition();

    /** The duration in milliseconds, or C.TIME_UNSET's value while it is not known. */
    long getDuration();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    float getVolume();

    void setVolume(float volume);

    int getRepeatMode();

    void setRepeatMode(int repeatMode);
}
