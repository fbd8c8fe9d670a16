/*
 * Exposes a typed scope as a sized iterable whose size is read from its key.
 */
package app.lists;

import app.wrap.ComponentId;
import app.wrap.SizedIterable;
import app.wrap.TypedScope;

import hk.z_2;

public final class ListRef extends TypedScope implements SizedIterable {

    public static final ListRef DEFAULT = new ListRef(ListRef.class);

    @Override
    public final Iterable elements() {
        return (Iterable) z_2.c(this);
    }

    @Override
    public final int size() {
        // Assumes key is a ComponentId; any other key type throws ClassCastException here.
        return ((ComponentId) key).value;
    }

    public ListRef(Class type) {
        super(type);
    }

}
