/*
 * Walks decodeFailure.first and decodeFailure.second in lockstep and combines each pair through
 * ConnectedAction.INSTANCE. It stops at the shorter source.
 */
package app.collections;

import java.util.Iterator;

public final class ZipIterator implements Iterator, yk.a_2 {

    public final DecodeFailure sequence;

    public final Iterator first;

    public final Iterator second;

    public ZipIterator(DecodeFailure decodeFailure) {
        this.sequence = decodeFailure;
        this.first = decodeFailure.first.iterator();
        this.second = decodeFailure.second.iterator();
    }

    @Override
    public final boolean hasNext() {
        // Both sides must have an element, so with 3 and 5 elements only three pairs are produced.
        return this.first.hasNext() && this.second.hasNext();
    }

    @Override
    public final Object next() {
        DecodeFailure decodeFailure = this.sequence;
        // The getClass call throws if sequence is null; its result is otherwise unused.
        decodeFailure.getClass();
        return ConnectedAction.INSTANCE.invoke(this.first.next(), this.second.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
