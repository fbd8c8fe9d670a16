/*
 * Defines the single Redemption status value, equal to any instance of its class, with a
 * serializer made lazily.
 */
package app.subscriptions2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
public final class RedemptionStatus implements StatusType {

    @NotNull
    public static final RedemptionStatus INSTANCE = new RedemptionStatus();
    /**
     * Any kind other than 0 or 1, such as 2 here, makes StatusDescriptorFactory return the
     * Redemption serializer.
     */
    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new StatusDescriptorFactory(2));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RedemptionStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -620326748;
    }

    @NotNull
    public final KSerializer serializer() {
        Object value = ((Lazy) lazySerializer).getValue();
        // Returns the stored serializer; only the first call pays for building it.
        return (KSerializer)value;
    }

    @Override
    public final String toString() {
        return "Redemption";
    }

}
