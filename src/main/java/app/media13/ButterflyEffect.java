/*
 * Singleton EffectType printed as "Butterfly". The static block sets INSTANCE and wraps a
 * SerializerSupplier in a thread-publication lazy that serializer() reads on demand.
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
 * Butterfly effect.
 */
@Serializable
public final class ButterflyEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final ButterflyEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Butterfly";
    }

    @Override
    public boolean equals(Object other) {
        // Any ButterflyEffect instance counts as equal, not just INSTANCE, which keeps equals
        // consistent with the fixed hash below.
        return this == other || (other instanceof ButterflyEffect);
    }

    @Override
    public int hashCode() {
        return -1894989141;
    }

    static {
        final ButterflyEffect butterflyEffect = new ButterflyEffect();
        INSTANCE = butterflyEffect;
        // Concurrent first readers may each run the supplier, but only one serializer is
        // published.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(24));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
