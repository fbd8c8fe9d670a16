/*
 * Reel state contract: an end sink plus readiness and emptiness checks.
 */
package reels;

import app.reel.sink.Sink;

public interface ReelHost {
    Sink getOnEnd();

    boolean isReady();

    boolean isEmpty();
}
