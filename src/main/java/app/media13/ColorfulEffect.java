/*
 * Singleton EffectType printed as "Colorful". The static block creates INSTANCE, then stores a
 * lazy serializer that serializer() casts and returns.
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
 * Colorful effect.
 */
@Serializable
public final class ColorfulEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final ColorfulEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Colorful";
    }

    @Override
    public boolean equals(Object other) {
        // Every ColorfulEffect equals every other, so equality holds even for instances other than
        // INSTANCE, in step with the constant hash.
        return this == other || (other instanceof ColorfulEffect);
    }

    @Override
    public int hashCode() {
        return 279804930;
    }

    static {
        final ColorfulEffect colorfulEffect = new ColorfulEffect();
        INSTANCE = colorfulEffect;
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(26));
    }

    @NotNull
    public final KSerializer serializer() {
        // The serializer is built on the first call only; later calls reuse that value.
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
