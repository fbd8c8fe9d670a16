/*
 * An EventQueue that never holds events; isEmpty always reports true, so callers can skip
 * iteration.
 */
package app.event.base;

import java.util.Collections;
import java.util.Iterator;

/**
 * Stateless singleton; both iterator methods return the shared empty iterator.
 */
public final class EmptyEventQueue implements EventQueue {
    /**
     * Use this shared instance; creating more gains nothing since no state is held.
     */
    public static final EmptyEventQueue INSTANCE = new EmptyEventQueue();

    @Override
    public final Iterator getIterator() {
        return Collections.emptyIterator();
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return Collections.emptyIterator();
    }
}
