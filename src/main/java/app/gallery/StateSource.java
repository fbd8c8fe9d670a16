/*
 * Contract for types that expose their current Sink through getState.
 */
package app.gallery;

import app.reel.sink.Sink;

public interface StateSource {
    Sink getState();
}
