/*
 * Singleton EffectType printed as "Flowers". The static block sets INSTANCE and wraps an
 * EffectSerializerSupplier in a lazy delegate that serializer() unwraps on demand.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Flowers effect.
 */
@Serializable
public final class FlowersEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final FlowersEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Flowers";
    }

    @Override
    public boolean equals(Object other) {
        // Equality checks only the class, so every FlowersEffect equals every other, in line with
        // the constant hash code.
        return this == other || (other instanceof FlowersEffect);
    }

    @Override
    public int hashCode() {
        return -1706320976;
    }

    static {
        final FlowersEffect flowersEffect = new FlowersEffect();
        INSTANCE = flowersEffect;
        // Concurrent first access may run the supplier more than once, but only one result is
        // published.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(0));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
