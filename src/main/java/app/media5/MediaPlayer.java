/*
 * Playback contract: it exposes a flow of frames, a ready flag and a position, and supports seek,
 * skip and release.
 */
package app.media5;

import kotlinx.coroutines.flow.Flow;

public interface MediaPlayer {
    Flow frames();

    boolean isReady();

    long position();

    void release();

    void seek(long j);

    void skip(long j);
}
