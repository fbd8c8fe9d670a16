/*
 * Singleton EffectType printed as "Sparks". INSTANCE is created first in the static block, then a
 * lazy serializer that the first serializer() call builds.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Sparks effect.
 */
@Serializable
public final class SparksEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final SparksEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Sparks";
    }

    @Override
    public boolean equals(Object other) {
        // Any SparksEffect counts as equal to INSTANCE. This matches the constant hash, so
        // duplicates behave alike.
        return this == other || (other instanceof SparksEffect);
    }

    @Override
    public int hashCode() {
        return -926517250;
    }

    static {
        final SparksEffect SPARKS = new SparksEffect();
        INSTANCE = SPARKS;
        // PUBLICATION mode tolerates concurrent first access and keeps one resulting serializer.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(13));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
