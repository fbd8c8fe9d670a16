package app.cache.eviction;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class FrameCounter {
    // The updater finds the field by the name "a", so that field keeps its name.
    public static final AtomicIntegerFieldUpdater<FrameCounter> frameCountUpdater = AtomicIntegerFieldUpdater.newUpdater(FrameCounter.class, "a");

    /**
     * Must stay a volatile int, because newUpdater rejects a field that is not volatile.
     */
    public volatile int a;
}
