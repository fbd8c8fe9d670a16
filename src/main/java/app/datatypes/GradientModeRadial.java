/*
 * Stateless GradientMode value: every GradientModeRadial instance is equal, hashes to one
 * constant, prints as "Radial" and shares one lazily created serializer.
 */
package app.datatypes;

import serialization.KSerializer;
import serialization.Serializable;
import app.ui.ConstantProvider;
import app.util3.Lazy;
import app.util3.LazyFactory;
import app.util3.LazyMode;

@Serializable
public final class GradientModeRadial implements GradientMode {
    public static final GradientModeRadial INSTANCE = new GradientModeRadial();
    public static final Object cachedSerializer = LazyFactory.create(LazyMode.PUBLICATION, new ConstantProvider(24));

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof GradientModeRadial;
    }

    public final int hashCode() {
        return -1616241123;
    }

    public final KSerializer serializer() {
        // Reads the value of the class-wide lazy holder, which is created with
        // LazyMode.PUBLICATION when the class loads.
        return (KSerializer) ((Lazy) cachedSerializer).getValue();
    }

    public final String toString() {
        return "Radial";
    }
}
