/*
 * Singleton EffectType printed as "Stars". The static block sets INSTANCE and a lazy serializer
 * delegate, which serializer() casts and returns on demand.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Stars effect.
 */
@Serializable
public final class StarsEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final StarsEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Stars";
    }

    @Override
    public boolean equals(Object other) {
        // Every StarsEffect equals every other, not only INSTANCE, keeping equality consistent
        // with the fixed hash.
        return this == other || (other instanceof StarsEffect);
    }

    @Override
    public int hashCode() {
        return 2048441497;
    }

    static {
        final StarsEffect starsEffect = new StarsEffect();
        INSTANCE = starsEffect;
        // Under PUBLICATION, concurrent callers may both run the supplier, but one result wins.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(14));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
