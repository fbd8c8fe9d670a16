/*
 * Contract for objects that expose a Sink screen and a title string.
 */
package app.reel;

import app.reel.sink.Sink;

public interface ReelHolder {
    Sink getScreen();
    String getTitle();
}
