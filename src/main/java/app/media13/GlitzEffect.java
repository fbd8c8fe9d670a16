/*
 * Singleton EffectType printed as "Glitz". INSTANCE and a lazy serializer are set up in the static
 * block, and serializer() forces creation on first use.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Glitz effect.
 */
@Serializable
public final class GlitzEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final GlitzEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Glitz";
    }

    @Override
    public boolean equals(Object other) {
        // Any GlitzEffect is equal to any other, so a duplicate instance still matches INSTANCE
        // and shares the fixed hash.
        return this == other || (other instanceof GlitzEffect);
    }

    @Override
    public int hashCode() {
        return 2037128674;
    }

    static {
        final GlitzEffect glitzEffect = new GlitzEffect();
        INSTANCE = glitzEffect;
        // Under PUBLICATION, racing threads may both build a serializer, but later reads see one.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(4));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
