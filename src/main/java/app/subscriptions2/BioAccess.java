/*
 * Defines the single Bio access value, with class-based equality, a fixed hash and a lazily
 * created serializer.
 */
package app.subscriptions2;

import app.media13.PresetFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
public final class BioAccess implements AccessType {

    @NotNull
    public static final BioAccess INSTANCE = new BioAccess();

    /**
     * Created on the first serializer call, not when the class loads; later calls reuse the same
     * stored value.
     */
    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, PresetFactory.INSTANCE.invoke(25));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BioAccess)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant, matching equals, which treats every BioAccess as equal.
        return 1846255084;
    }

    @NotNull
    public final KSerializer serializer() {
        // Casts the lazy value; a result that is not a KSerializer would throw ClassCastException.
        Object value = ((Lazy) lazySerializer).getValue();
        return (KSerializer)value;
    }

    @Override
    public final String toString() {
        return "Bio";
    }

}
