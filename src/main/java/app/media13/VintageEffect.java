/*
 * Singleton EffectType printed as "Vintage". Its static block builds INSTANCE and a lazy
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
 * Vintage effect.
 */
@Serializable
public final class VintageEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final VintageEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Vintage";
    }

    @Override
    public boolean equals(Object other) {
        // Equality rests on the class alone, so every VintageEffect equals INSTANCE, consistent
        // with the fixed hashCode value.
        return this == other || (other instanceof VintageEffect);
    }

    @Override
    public int hashCode() {
        return -478068514;
    }

    static {
        final VintageEffect vintageEffect = new VintageEffect();
        INSTANCE = vintageEffect;
        // Concurrent first access may invoke the supplier more than once, but only one result is
        // published.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(17));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
