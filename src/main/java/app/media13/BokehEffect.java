/*
 * Singleton EffectType printed as "Bokeh". The static block builds INSTANCE, then a lazy
 * serializer that serializer() reads, creating it on the first call.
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
 * Bokeh effect.
 */
@Serializable
public final class BokehEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final BokehEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Bokeh";
    }

    @Override
    public boolean equals(Object other) {
        // Any BokehEffect compares equal, matching the fixed hash code, so duplicates made
        // elsewhere behave like INSTANCE.
        return this == other || (other instanceof BokehEffect);
    }

    @Override
    public int hashCode() {
        return 2032601881;
    }

    static {
        final BokehEffect bokehEffect = new BokehEffect();
        INSTANCE = bokehEffect;
        // PUBLICATION mode tolerates concurrent first access by keeping a single published result.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(22));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
