/*
 * Singleton ApplyMode printed as "All". INSTANCE is built in the static block, and the serializer
 * is created lazily on the first serializer() call.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;
import serializers.SerializerSupplier;

/**
 * Apply mode "All".
 */
@Serializable
public final class ApplyAllMode implements ApplyMode {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final ApplyAllMode INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "All";
    }

    @Override
    public boolean equals(Object other) {
        // Equality is decided by class alone, so any ApplyAllMode matches, not only INSTANCE. This
        // keeps it consistent with the constant hash.
        return this == other || (other instanceof ApplyAllMode);
    }

    @Override
    public int hashCode() {
        return -1770019191;
    }

    static {
        final ApplyAllMode applyAllMode = new ApplyAllMode();
        INSTANCE = applyAllMode;
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(20));
    }

    @NotNull
    public final KSerializer serializer() {
        // The cast back to KSerializer is needed because the delegate is stored as a plain Object.
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
