/*
 * Playback step that maps elapsed time to its next step, possibly null.
 */
package app.timer;

public interface PlaybackStep {
    PlaybackStep advance(long elapsed);
}
