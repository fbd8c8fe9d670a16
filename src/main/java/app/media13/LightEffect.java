/*
 * Singleton EffectType printed as "Light". The static block creates INSTANCE and a
 * PUBLICATION-mode lazy serializer, which serializer() reads on demand.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Light effect.
 */
@Serializable
public final class LightEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final LightEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Light";
    }

    @Override
    public boolean equals(Object other) {
        // Every LightEffect equals every other, so equality does not depend on the reference being
        // INSTANCE, matching the constant hash.
        return this == other || (other instanceof LightEffect);
    }

    @Override
    public int hashCode() {
        return 2041654606;
    }

    static {
        final LightEffect lightEffect = new LightEffect();
        INSTANCE = lightEffect;
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(7));
    }

    @NotNull
    public final KSerializer serializer() {
        // The first call builds the serializer; later calls return that cached value.
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
