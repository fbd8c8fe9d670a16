/*
 * Defines the single Cancelled status value with class-based equality and a serializer from
 * StatusDescriptorFactory, made on demand.
 */
package app.subscriptions2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
public final class CancelledStatus implements StatusType {

    @NotNull
    public static final CancelledStatus INSTANCE = new CancelledStatus();
    /**
     * Kind 0 selects the Cancelled serializer in StatusDescriptorFactory; the lazy keeps the first
     * result so later calls share it.
     */
    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new StatusDescriptorFactory(0));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelledStatus)) {
            return false;
        }
        // Reached only for a CancelledStatus other than this one, which still counts as equal.
        return true;
    }

    @Override
    public final int hashCode() {
        return 805719992;
    }

    @NotNull
    public final KSerializer serializer() {
        Object value = ((Lazy) lazySerializer).getValue();
        return (KSerializer)value;
    }

    @Override
    public final String toString() {
        return "Cancelled";
    }

}
