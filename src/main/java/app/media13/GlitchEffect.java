/*
 * Singleton EffectType printed as "Glitch". Its static block builds INSTANCE and a lazy serializer
 * delegate, which serializer() casts and returns when asked.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Glitch effect.
 */
@Serializable
public final class GlitchEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final GlitchEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Glitch";
    }

    @Override
    public boolean equals(Object other) {
        // Class membership alone decides equality, so a second GlitchEffect object equals INSTANCE
        // and hashes the same.
        return this == other || (other instanceof GlitchEffect);
    }

    @Override
    public int hashCode() {
        return -1273521155;
    }

    static {
        final GlitchEffect glitchEffect = new GlitchEffect();
        INSTANCE = glitchEffect;
        // The supplier may run more than once under contention, but only one result becomes
        // visible.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(2));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
