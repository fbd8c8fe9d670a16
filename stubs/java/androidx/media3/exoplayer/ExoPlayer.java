// Stand-in for androidx.media3.exoplayer.ExoPlayer (androidx.media3 is not served): the player type the
// app holds; its Builder makes a player that hands the work on to Android's MediaPlayer.
package androidx.media3.exoplayer;

import android.content.Context;
import androidx.media3.common.Player;

public interface ExoPlayer extends Player {
    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new MediaPlayerExoPlayer(context);
        }
    }
}
