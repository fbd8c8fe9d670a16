/*
 * Singleton EffectType printed as "Neon". The static block sets INSTANCE, then a lazy serializer
 * that serializer() casts and returns.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Neon effect.
 */
@Serializable
public final class NeonEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final NeonEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Neon";
    }

    @Override
    public boolean equals(Object other) {
        // Any NeonEffect equals INSTANCE, since only the class is checked, consistent with the
        // fixed hash.
        return this == other || (other instanceof NeonEffect);
    }

    @Override
    public int hashCode() {
        return -211178850;
    }

    static {
        final NeonEffect neonEffect = new NeonEffect();
        INSTANCE = neonEffect;
        // PUBLICATION mode may run the supplier on racing threads but publishes one result.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(8));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
