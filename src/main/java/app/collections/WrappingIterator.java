/*
 * One read-only iterator class whose behavior is chosen by mode, which is fixed by the constructor
 * that runs. source and current hold mode-specific objects, and index is a mode-specific cursor
 * that hasNext, next and remove all read. Mode 0 windows a LoaderConfig's items by offset and
 * limit, mode 1 feeds each element with its position to a transform, mode 2 follows a
 * key-to-next-key chain through a map, and mode 3 forwards to a built SequenceIterator and
 * supports remove.
 */
package app.collections;

import Z.HashEntry;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

// Modes: 0 = sliced source, 1 = indexed transform, 2 = linked hash entries, 3 = scatter set.
public final class WrappingIterator implements Iterator, yk.a_2 {

    /**
     * Each switch dispatches on this value; the default branch handles mode 3.
     */
    public final int mode;

    /**
     * Mode 0 and 1 keep the wrapped iterator here, mode 2 keeps the next key to return, and mode 3
     * keeps the SequenceIterator.
     */
    public Object current;

    /**
     * Holds a LoaderConfig, IndexedSequence, Map or s.H_2 depending on mode; each branch casts it
     * to the type its constructor stored.
     */
    public final Object source;

    /**
     * Mode 0 counts consumed source items, mode 1 is the next position passed to the transform,
     * and mode 2 counts returned keys. Mode 3 starts at -1 and remove resets it to -1.
     */
    public int index;

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                // Skips source items until index reaches offset; after that, true while index is
                // below limit and items remain. With offset 2, limit 5 and ten items, the first
                // call consumes two items, and positions 2, 3 and 4 are then returned, so limit is
                // an end position rather than a count.
                while (true) {
                    int i = this.index;
                    LoaderConfig config = (LoaderConfig) this.source;
                    int i2 = config.offset;
                    Iterator it = (Iterator) this.current;
                    if (i >= i2 || !it.hasNext()) {
                        return this.index < config.limit && it.hasNext();
                    } else {
                        it.next();
                        this.index++;
                    }
                }
            case 1:
                return ((Iterator) this.current).hasNext();
            case 2:
                // Done once as many keys have been returned as the map holds; current is not
                // consulted.
                return this.index < ((Map) this.source).size();
            default:
                return ((SequenceIterator) this.current).hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                LoaderConfig config;
                Iterator it;
                // Repeats the skip from hasNext so next works even when hasNext was never called.
                while (true) {
                    int i = this.index;
                    config = (LoaderConfig) this.source;
                    int i2 = config.offset;
                    it = (Iterator) this.current;
                    if (i >= i2 || !it.hasNext()) {
                        break;
                    }
                    it.next();
                    this.index++;
                }
                int i3 = this.index;
                // Only the limit is checked; if items run out first, the wrapped iterator's own
                // next decides the outcome.
                if (i3 >= config.limit) {
                    throw new NoSuchElementException();
                }
                this.index = i3 + 1;
                return it.next();
            case 1:
                // index is incremented before the transform runs, so the first call passes
                // position 0 and the first element.
                Yf.a_2 transform = (Yf.a_2) ((IndexedSequence) this.source).transform;
                int i4 = this.index;
                this.index = i4 + 1;
                // The position is negative only after the int counter wraps past
                // Integer.MAX_VALUE, and then hk.A_2.o() is called instead of the transform.
                if (i4 >= 0) {
                    return transform.invoke(i4, ((Iterator) this.current).next());
                }
                hk.A_2.o();
                throw null;
            case 2:
                // Each key's map entry names the following key. Starting from a, where a maps to
                // an entry whose nextKey is b, the calls return a, then b. A key with no entry
                // means its hash changed after insertion.
                if (hasNext()) {
                    Object key = this.current;
                    this.index++;
                    Object entry = ((Map) this.source).get(key);
                    if (entry == null) {
                        throw new ConcurrentModificationException("Hash code of an element (" + key + ") has changed after it was added to the persistent set.");
                    }
                    this.current = ((HashEntry) entry).nextKey;
                    return key;
                }
                throw new NoSuchElementException();
            default:
                return ((SequenceIterator) this.current).next();
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                // Passes index to the source's k, then sets it to -1 so a second remove does
                // nothing until index is set again.
                int i = this.index;
                if (i != -1) {
                    ((s.H_2) this.source).k(i);
                    this.index = -1;
                    return;
                }
                return;
        }
    }

    /**
     * index starts at 0, so the offset skip begins from the first item.
     */
    public WrappingIterator(LoaderConfig config) {
        this.mode = 0;
        this.source = config;
        this.current = config.items.iterator();
    }

    /**
     * index starts at -1, so remove does nothing before index is set.
     */
    public WrappingIterator(s.H_2 set) {
        this.mode = 3;
        this.source = set;
        this.index = -1;
        this.current = SequenceBuilder.buildIterator(new s.F_2(set, this, null));
    }

    public WrappingIterator(IndexedSequence indexedSequence) {
        this.mode = 1;
        this.source = indexedSequence;
        // Assumes the sequence's tracker is a BufferTracker whose items field is Iterable;
        // otherwise the casts throw.
        this.current = ((Iterable) ((BufferTracker) indexedSequence.tracker).items).iterator();
    }

    /**
     * key is the first key of the chain, and index starts at 0 returned keys.
     */
    public WrappingIterator(Object key, Map map) {
        this.mode = 2;
        this.current = key;
        this.source = map;
    }
}
