/*
 * Singleton EffectType printed as "Glare". INSTANCE is created first, then a lazily built
 * serializer that serializer() reads, creating it on the first call.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Glare effect.
 */
@Serializable
public final class GlareEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final GlareEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Glare";
    }

    @Override
    public boolean equals(Object other) {
        // Any GlareEffect instance equals INSTANCE. This agrees with the fixed value hashCode
        // returns.
        return this == other || (other instanceof GlareEffect);
    }

    @Override
    public int hashCode() {
        return 2037120903;
    }

    static {
        final GlareEffect glareEffect = new GlareEffect();
        INSTANCE = glareEffect;
        // In PUBLICATION mode racing threads may each invoke the supplier, but one serializer is
        // kept.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(1));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
