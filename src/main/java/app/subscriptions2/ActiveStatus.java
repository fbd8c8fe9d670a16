/*
 * Defines the single Active status value with class-based equality and a serializer built lazily
 * on first use.
 */
package app.subscriptions2;

import app.media13.PresetFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
public final class ActiveStatus implements StatusType {

    @NotNull
    public static final ActiveStatus INSTANCE = new ActiveStatus();
    /**
     * PUBLICATION mode may run the PresetFactory initializer on several threads at once, but all
     * callers then get the one value stored first.
     */
    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, PresetFactory.INSTANCE.invoke(29));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any ActiveStatus equals any other, so even an instance besides INSTANCE compares equal.
        if (!(obj instanceof ActiveStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1038726657;
    }

    @NotNull
    public final KSerializer serializer() {
        Object value = ((Lazy) lazySerializer).getValue();
        return (KSerializer)value;
    }

    @Override
    public final String toString() {
        return "Active";
    }

}
