/*
 * Singleton EffectType printed as "Laser". INSTANCE comes first in the static block, followed by a
 * lazily created serializer that serializer() returns.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Laser effect.
 */
@Serializable
public final class LaserEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final LaserEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Laser";
    }

    @Override
    public boolean equals(Object other) {
        // Any LaserEffect instance counts as equal, which fits the fixed hash and makes duplicates
        // behave like INSTANCE.
        return this == other || (other instanceof LaserEffect);
    }

    @Override
    public int hashCode() {
        return 2041427715;
    }

    static {
        final LaserEffect laserEffect = new LaserEffect();
        INSTANCE = laserEffect;
        // The supplier can run more than once if threads race, but only one serializer is
        // published.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(6));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
