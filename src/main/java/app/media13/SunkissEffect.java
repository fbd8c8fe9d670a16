/*
 * Singleton EffectType printed as "Sunkiss". The static block creates INSTANCE, then a lazy
 * serializer that serializer() forces into existence on first use.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Sunkiss effect.
 */
@Serializable
public final class SunkissEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final SunkissEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Sunkiss";
    }

    @Override
    public boolean equals(Object other) {
        // Any SunkissEffect equals any other, so duplicates made outside INSTANCE still match and
        // share the constant hash.
        return this == other || (other instanceof SunkissEffect);
    }

    @Override
    public int hashCode() {
        return 1497677506;
    }

    static {
        final SunkissEffect sunkissEffect = new SunkissEffect();
        INSTANCE = sunkissEffect;
        // PUBLICATION mode may run the supplier on several racing threads but publishes a single
        // serializer.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(16));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
