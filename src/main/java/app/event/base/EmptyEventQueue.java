package app.event.base;

import java.util.Iterator;

/**
 * Stateless singleton; both iterator methods return the same shared InsetState.EMPTY object.
 */
public final class EmptyEventQueue implements EventQueue {
    public static final EmptyEventQueue INSTANCE = new EmptyEventQueue();

    @Override
    public final Iterator entryIterator() {
        return InsetState.EMPTY;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return InsetState.EMPTY;
    }
}
