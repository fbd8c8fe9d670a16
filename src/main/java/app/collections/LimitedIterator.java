/*
 * Read-only iterator over codecSession.items that yields at most codecSession.limit elements. The
 * remaining budget is copied from the session at construction, and each next call counts it down
 * by one.
 */
package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LimitedIterator implements Iterator, yk.a_2 {

    public final Iterator iterator;

    public int remaining;

    public LimitedIterator(CodecSession codecSession) {
        this.remaining = codecSession.limit;
        this.iterator = codecSession.items.iterator();
    }

    @Override
    public final boolean hasNext() {
        // Stops on whichever runs out first; with remaining 2 over five items, two elements are
        // returned and then this reports false.
        return this.remaining > 0 && this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        int i = this.remaining;
        // Only the budget is checked here, so if items run out before the budget does, the wrapped
        // iterator's own next decides what happens.
        if (i == 0) {
            throw new NoSuchElementException();
        }
        this.remaining = i - 1;
        return this.iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
