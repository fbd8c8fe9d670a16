package app.flow6;

import app.reel.sink.Sink;

public interface Provider {
    /**
     * The only member. Callers get whatever Sink the implementer returns.
     */
    Sink provideState();
}
