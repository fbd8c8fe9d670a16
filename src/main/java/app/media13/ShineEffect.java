/*
 * Singleton EffectType printed as "Shine". The static block creates INSTANCE and a lazy
 * serializer, which serializer() creates on its first call.
 */
package app.media13;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

/**
 * Shine effect.
 */
@Serializable
public final class ShineEffect implements EffectType {
    public static final Object $cachedSerializer$delegate;

    @NotNull
    public static final ShineEffect INSTANCE;

    @Override
    @NotNull
    public String toString() {
        return "Shine";
    }

    @Override
    public boolean equals(Object other) {
        // Every ShineEffect equals every other, in step with the fixed hash code, so duplicates
        // act like INSTANCE.
        return this == other || (other instanceof ShineEffect);
    }

    @Override
    public int hashCode() {
        return 2048091555;
    }

    static {
        final ShineEffect SHINE = new ShineEffect();
        INSTANCE = SHINE;
        // PUBLICATION mode keeps a single serializer even when racing threads both run the
        // supplier.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerSupplier(10));
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
