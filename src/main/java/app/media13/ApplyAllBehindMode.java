/*
 * Singleton ApplyMode whose toString gives "AllBehind". The static block creates INSTANCE first
 * and then a lazy serializer, which serializer() unwraps on demand.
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
 * Apply mode "AllBehind".
 */
@Serializable
public final class ApplyAllBehindMode implements ApplyMode {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final ApplyAllBehindMode INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "AllBehind";
    }

    @Override
    public boolean equals(Object other) {
        // Any ApplyAllBehindMode equals any other, so a second object made outside INSTANCE still
        // compares equal and shares the fixed hash below.
        return this == other || (other instanceof ApplyAllBehindMode);
    }

    @Override
    public int hashCode() {
        return -1958684381;
    }

    static {
        final ApplyAllBehindMode applyAllBehindMode = new ApplyAllBehindMode();
        INSTANCE = applyAllBehindMode;
        // In PUBLICATION mode racing first callers may each run the supplier, but only one result
        // is kept.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(21));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
