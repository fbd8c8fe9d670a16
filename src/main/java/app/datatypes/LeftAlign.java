/*
 * Stateless TextAlign value: every LeftAlign instance is equal, hashes to one constant, prints as
 * "Left" and shares one lazily created serializer.
 */
package app.datatypes;

import serialization.KSerializer;
import serialization.Serializable;
import app.ui.ConstantProvider;
import app.util3.Lazy;
import app.util3.LazyFactory;
import app.util3.LazyMode;

@Serializable
public final class LeftAlign implements TextAlign {
    public static final LeftAlign INSTANCE = new LeftAlign();
    public static final Object cachedSerializer = LazyFactory.create(LazyMode.PUBLICATION, new ConstantProvider(27));

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LeftAlign;
    }

    public final int hashCode() {
        return -2096735666;
    }

    public final KSerializer serializer() {
        // Reads the value of the class-wide lazy holder, which is created with
        // LazyMode.PUBLICATION when the class loads.
        return (KSerializer) ((Lazy) cachedSerializer).getValue();
    }

    public final String toString() {
        return "Left";
    }
}
