/*
 * Singleton EffectType printed as "Dramatic". INSTANCE comes first in the static block, followed
 * by a lazy serializer delegate that serializer() reads on demand.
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
 * Dramatic effect.
 */
@Serializable
public final class DramaticEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final DramaticEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Dramatic";
    }

    @Override
    public boolean equals(Object other) {
        // Any DramaticEffect instance equals INSTANCE, so comparison does not depend on reference
        // identity and stays consistent with the constant hash.
        return this == other || (other instanceof DramaticEffect);
    }

    @Override
    public int hashCode() {
        return 72897935;
    }

    static {
        final DramaticEffect dramaticEffect = new DramaticEffect();
        INSTANCE = dramaticEffect;
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(28));
    }

    @NotNull
    public final KSerializer serializer() {
        // The first call creates the serializer; later calls return the stored one.
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
