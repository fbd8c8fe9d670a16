/*
 * Stateless TextAlign value: every CenterAlign instance is equal, hashes to one constant, prints
 * as "Center" and shares one lazily created serializer.
 */
package app.datatypes;

import serialization.KSerializer;
import serialization.Serializable;
import app.ui.ConstantProvider;
import app.util3.Lazy;
import app.util3.LazyFactory;
import app.util3.LazyMode;

@Serializable
public final class CenterAlign implements TextAlign {
    public static final CenterAlign INSTANCE = new CenterAlign();
    public static final Object cachedSerializer = LazyFactory.create(LazyMode.PUBLICATION, new ConstantProvider(26));

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CenterAlign;
    }

    public final int hashCode() {
        return -880733988;
    }

    public final KSerializer serializer() {
        // Reads the value of the class-wide lazy holder, which is created with
        // LazyMode.PUBLICATION when the class loads.
        return (KSerializer) ((Lazy) cachedSerializer).getValue();
    }

    public final String toString() {
        return "Center";
    }
}
