/*
 * Singleton EffectType printed as "Glitter". The static block creates INSTANCE, then stores a lazy
 * serializer that the first serializer() call forces into existence.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Glitter effect.
 */
@Serializable
public final class GlitterEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final GlitterEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Glitter";
    }

    @Override
    public boolean equals(Object other) {
        // Every GlitterEffect equals every other, not only INSTANCE, which keeps equality
        // consistent with the constant hash.
        return this == other || (other instanceof GlitterEffect);
    }

    @Override
    public int hashCode() {
        return -824433783;
    }

    static {
        final GlitterEffect glitterEffect = new GlitterEffect();
        INSTANCE = glitterEffect;
        // PUBLICATION mode tolerates concurrent first access and publishes a single serializer.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(3));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
