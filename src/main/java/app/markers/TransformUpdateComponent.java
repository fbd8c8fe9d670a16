package app.markers;

import app.wrap.ComponentId;
import app.wrap.SizedIterable;
import app.wrap.TypedScope;
import lists.ListBuilder;

public final class TransformUpdateComponent extends TypedScope implements SizedIterable<Object> {
    public static final TransformUpdateComponent INSTANCE = new TransformUpdateComponent(TransformUpdateComponent.class);

    @Override
    public int getSize() {
        return ((ComponentId) id).value;
    }

    @Override
    public Iterable<Object> getElements() {
        return ListBuilder.build(this);
    }

    @Override
    public int hashCode() {
        return -1826308896;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof TransformUpdateComponent) ? false : true;
    }

    @Override
    public String toString() {
        return "TransformUpdateComponent";
    }

    public TransformUpdateComponent(Class clazz) {
        super(clazz);
    }
}
