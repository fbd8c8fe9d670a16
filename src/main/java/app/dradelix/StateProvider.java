/*
 * Exposes a Sink through getState; ComposableContentLambda variant 0 hands one to StoriesPreview.
 */
package app.dradelix;

import app.reel.sink.Sink;

public interface StateProvider {
    Sink getState();
}
