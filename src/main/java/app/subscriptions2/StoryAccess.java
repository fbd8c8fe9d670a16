/*
 * Defines the single Story access value with class-based equality, a constant hash and a
 * serializer built lazily on first use.
 */
package app.subscriptions2;

import app.flow13.ConstantProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
public final class StoryAccess implements AccessType {

    @NotNull
    public static final StoryAccess INSTANCE = new StoryAccess();

    /**
     * Unlike the other access values, this serializer comes from ConstantProvider rather than
     * PresetFactory.
     */
    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConstantProvider(5));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryAccess)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 445673689;
    }

    @NotNull
    public final KSerializer serializer() {
        Object value = ((Lazy) lazySerializer).getValue();
        // The first call runs the initializer; later calls return the stored serializer without
        // rebuilding it.
        return (KSerializer)value;
    }

    @Override
    public final String toString() {
        return "Story";
    }

}
