/*
 * Singleton EffectType printed as "Hearts". The static block builds INSTANCE, then a lazy
 * serializer delegate that serializer() unwraps on demand.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Hearts effect.
 */
@Serializable
public final class HeartsEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final HeartsEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Hearts";
    }

    @Override
    public boolean equals(Object other) {
        // Equality rests only on the class, so every HeartsEffect equals INSTANCE, consistent with
        // the constant hashCode.
        return this == other || (other instanceof HeartsEffect);
    }

    @Override
    public int hashCode() {
        return -1251596363;
    }

    static {
        final HeartsEffect heartsEffect = new HeartsEffect();
        INSTANCE = heartsEffect;
        // With PUBLICATION, concurrent first callers may run the supplier, but one serializer is
        // kept.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(5));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
