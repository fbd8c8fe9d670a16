/*
 * Singleton EffectType printed as "Sky". INSTANCE and a lazily built serializer are set in the
 * static block, and serializer() unwraps them on demand.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Sky effect.
 */
@Serializable
public final class SkyEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final SkyEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Sky";
    }

    @Override
    public boolean equals(Object other) {
        // Any SkyEffect instance equals any other, so comparison ignores reference identity,
        // consistent with the constant hash.
        return this == other || (other instanceof SkyEffect);
    }

    @Override
    public int hashCode() {
        return 547382105;
    }

    static {
        final SkyEffect skyEffect = new SkyEffect();
        INSTANCE = skyEffect;
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(11));
    }

    @NotNull
    public final KSerializer serializer() {
        // The first call triggers serializer creation; later calls return the stored value.
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
