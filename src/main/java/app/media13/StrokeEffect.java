/*
 * Singleton EffectType printed as "Stroke". INSTANCE comes first in the static block, followed by
 * a lazy serializer that serializer() reads when asked.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Stroke effect.
 */
@Serializable
public final class StrokeEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final StrokeEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Stroke";
    }

    @Override
    public boolean equals(Object other) {
        // Class membership alone decides equality, so a second StrokeEffect equals INSTANCE and
        // hashes the same.
        return this == other || (other instanceof StrokeEffect);
    }

    @Override
    public int hashCode() {
        return -922319616;
    }

    static {
        final StrokeEffect strokeEffect = new StrokeEffect();
        INSTANCE = strokeEffect;
        // The supplier may run more than once if threads race, but only one serializer is kept.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(15));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
