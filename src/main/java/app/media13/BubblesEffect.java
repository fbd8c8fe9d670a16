/*
 * Singleton EffectType printed as "Bubbles". INSTANCE is created in the static block before the
 * serializer delegate, which stays unevaluated until serializer() is first called.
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
 * Bubbles effect.
 */
@Serializable
public final class BubblesEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final BubblesEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Bubbles";
    }

    @Override
    public boolean equals(Object other) {
        // Equality checks only the class, so every BubblesEffect equals every other. This agrees
        // with the constant returned by hashCode.
        return this == other || (other instanceof BubblesEffect);
    }

    @Override
    public int hashCode() {
        return -716331105;
    }

    static {
        final BubblesEffect bubblesEffect = new BubblesEffect();
        INSTANCE = bubblesEffect;
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(23));
    }

    @NotNull
    public final KSerializer serializer() {
        // The first call creates the serializer; later calls return the cached one.
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
