/*
 * An ArrayList whose object lookup and removal reject any argument that is neither null nor a
 * Descriptor before delegating. As a result, contains and remove answer false, and indexOf and
 * lastIndexOf answer -1, for foreign types without calling their equals.
 */
package list;

import descriptor.Descriptor;

import java.util.ArrayList;

public final class FilteredList extends ArrayList implements FilterableList {

    @Override
    public final boolean contains(Object o) {
        // Null passes through to the superclass, so a stored null element can still be found or
        // removed.
        if (o == null ? false : !(o instanceof Descriptor)) {
            return false;
        } else {
            return super.contains((Descriptor) o);
        }
    }

    @Override
    public final int indexOf(final Object o) {
        if (o == null ? false : !(o instanceof Descriptor)) {
            return -1;
        } else {
            return super.indexOf((Descriptor) o);
        }
    }

    @Override
    public final int lastIndexOf(final Object o) {
        if (o == null ? false : !(o instanceof Descriptor)) {
            return -1;
        } else {
            return super.lastIndexOf((Descriptor) o);
        }
    }

    @Override
    public final boolean remove(final Object o) {
        if (o == null ? false : !(o instanceof Descriptor)) {
            return false;
        } else {
            return super.remove((Descriptor) o);
        }
    }

    public FilteredList(final int n) {
        super(n);
    }
}
