/*
 * Defines the single Inactive status value; equality is by class and the serializer comes from
 * StatusDescriptorFactory on demand.
 */
package app.subscriptions2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
public final class InactiveStatus implements StatusType {

    @NotNull
    public static final InactiveStatus INSTANCE = new InactiveStatus();
    /**
     * Kind 1 makes StatusDescriptorFactory build an ObjectSerializer named "Status.Inactive"
     * around INSTANCE.
     */
    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new StatusDescriptorFactory(1));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InactiveStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed value, consistent with equals treating all instances alike.
        return -103264988;
    }

    @NotNull
    public final KSerializer serializer() {
        Object value = ((Lazy) lazySerializer).getValue();
        // Reads the lazy value, building it on the first call only.
        return (KSerializer)value;
    }

    @Override
    public final String toString() {
        return "Inactive";
    }

}
