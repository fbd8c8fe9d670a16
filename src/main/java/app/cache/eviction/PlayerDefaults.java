/*
 * Holds, from class load on, one shared FrameCounter and a timeout of minus one minute stored as a
 * Kotlin Duration long.
 */
package app.cache.eviction;


import kotlin.time.DurationKt;

public abstract class PlayerDefaults {
    public static final FrameCounter stateHolder;
    public static final long timeout;

    static {
        timeout = DurationKt.toDuration(-1, kotlin.time.DurationUnit.MINUTES);
        stateHolder = new FrameCounter();
    }
}
