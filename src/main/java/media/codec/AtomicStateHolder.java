/*
 * Holds a volatile int together with a static updater that finds the field by its name, so
 * renaming the field breaks the updater.
 */
package media.codec;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AtomicStateHolder {
    public volatile int a;

    public static final AtomicIntegerFieldUpdater updater =
            AtomicIntegerFieldUpdater.newUpdater(AtomicStateHolder.class, "a");
}
