/*
 * Singleton EffectType printed as "Cosmos". Its static block builds INSTANCE and a
 * PUBLICATION-mode lazy serializer that serializer() unwraps when asked.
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
 * Cosmos effect.
 */
@Serializable
public final class CosmosEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final CosmosEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Cosmos";
    }

    @Override
    public boolean equals(Object other) {
        // Equality ignores identity beyond the class check, so any CosmosEffect matches, which
        // fits the fixed value from hashCode.
        return this == other || (other instanceof CosmosEffect);
    }

    @Override
    public int hashCode() {
        return -1384975630;
    }

    static {
        final CosmosEffect cosmosEffect = new CosmosEffect();
        INSTANCE = cosmosEffect;
        // Under PUBLICATION the supplier can run more than once under contention, but one result
        // wins.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(27));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
