/*
 * Singleton EffectType printed as "Smoke". The static block builds INSTANCE, then a
 * PUBLICATION-mode lazy serializer that serializer() returns when asked.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Smoke effect.
 */
@Serializable
public final class SmokeEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final SmokeEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Smoke";
    }

    @Override
    public boolean equals(Object other) {
        // Equality checks only the class, so every SmokeEffect equals INSTANCE, agreeing with the
        // fixed value from hashCode.
        return this == other || (other instanceof SmokeEffect);
    }

    @Override
    public int hashCode() {
        return 2048246183;
    }

    static {
        final SmokeEffect smokeEffect = new SmokeEffect();
        INSTANCE = smokeEffect;
        // Racing first readers may each invoke the supplier, but only one serializer is published.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(12));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
