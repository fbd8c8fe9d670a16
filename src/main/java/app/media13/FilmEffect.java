/*
 * Singleton EffectType printed as "Film". The static block creates INSTANCE, then a lazy
 * serializer that serializer() returns, creating it on the first call.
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
 * Film effect.
 */
@Serializable
public final class FilmEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final FilmEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Film";
    }

    @Override
    public boolean equals(Object other) {
        // Any FilmEffect counts as equal to any other, matching the fixed hash, so a duplicate
        // instance acts like INSTANCE.
        return this == other || (other instanceof FilmEffect);
    }

    @Override
    public int hashCode() {
        return -211413428;
    }

    static {
        final FilmEffect filmEffect = new FilmEffect();
        INSTANCE = filmEffect;
        // PUBLICATION mode keeps a single serializer even if racing threads run the supplier
        // together.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(29));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
