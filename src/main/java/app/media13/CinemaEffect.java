/*
 * Singleton EffectType printed as "Cinema". INSTANCE and a lazy serializer are set up in the
 * static block, and serializer() forces creation on first use.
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
 * Cinema effect.
 */
@Serializable
public final class CinemaEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final CinemaEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Cinema";
    }

    @Override
    public boolean equals(Object other) {
        // Class membership alone decides equality, so a second CinemaEffect object still equals
        // INSTANCE and hashes the same.
        return this == other || (other instanceof CinemaEffect);
    }

    @Override
    public int hashCode() {
        return -1390673479;
    }

    static {
        final CinemaEffect cinemaEffect = new CinemaEffect();
        INSTANCE = cinemaEffect;
        // With PUBLICATION, racing threads may both build a serializer, but all later reads see
        // one.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(25));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
