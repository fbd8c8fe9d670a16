/*
 * Singleton EffectType printed as "Retro". INSTANCE is built in the static block before a lazy
 * serializer that serializer() reads on demand.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Retro effect.
 */
@Serializable
public final class RetroEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final RetroEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Retro";
    }

    @Override
    public boolean equals(Object other) {
        // Class alone decides equality, so any RetroEffect matches INSTANCE and shares the
        // constant hash.
        return this == other || (other instanceof RetroEffect);
    }

    @Override
    public int hashCode() {
        return 2047089366;
    }

    static {
        final RetroEffect RETRO = new RetroEffect();
        INSTANCE = RETRO;
        // Under contention the supplier may run more than once, but one serializer is kept.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(9));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
