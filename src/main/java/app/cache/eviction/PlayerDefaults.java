package app.cache.eviction;

import app.time.TimeUnit2;

import kotlin.time.DurationKt;

/**
 * Static values built once when the class loads. Every user shares the one stateHolder.
 */
public abstract class PlayerDefaults {
    public static final FrameCounter stateHolder;
    public static final long timeout;

    static {
        timeout = DurationKt.toDuration(-1, TimeUnit2.MINUTES);
        stateHolder = new FrameCounter();
    }
}
