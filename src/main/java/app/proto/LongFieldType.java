/*
 * A singleton scope typed to its own class that is also a sized iterable. Its elements come from
 * ListBuilder applied to this object. Its size reads the inherited value as a ComponentId and
 * returns that int, throwing ClassCastException if value holds another type.
 */
package app.proto;

import app.wrap.ComponentId;
import app.wrap.SizedIterable;
import app.wrap.TypedScope;

import lists.ListBuilder;

public final class LongFieldType extends TypedScope implements SizedIterable {

    public static final LongFieldType TYPE = new LongFieldType(LongFieldType.class);

    @Override
     public final Iterable elements() {
        return (Iterable) ListBuilder.build(this);
     }

    @Override
    public final int size() {
        return ((ComponentId) value).value;
    }

    public LongFieldType(Class<?> clazz) {
        super(clazz);
    }
}
