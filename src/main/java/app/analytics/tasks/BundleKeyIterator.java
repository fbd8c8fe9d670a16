/*
 * Walks the keys of the map that ColorFill.toMap returns for the given fill, and refuses removal.
 */
package app.analytics.tasks;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator {

    public final Iterator keys;

    public BundleKeyIterator(ColorFill fill) {
        this.keys = ColorFill.toMap(fill).keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public final Object next() {
        // Each key is cast to String, so a key of any other type makes next throw
        // ClassCastException.
        return (String) keys.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
