/*
 * Defines the single provider value of this kind, with class-based equality, a fixed hash and a
 * serializer built lazily.
 */
package app.subscriptions2;

import app.media13.PresetFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
public final class GooglePlayProvider implements ProviderType {

    @NotNull
    public static final GooglePlayProvider INSTANCE = new GooglePlayProvider();
    /**
     * PresetFactory supplies the initializer; PUBLICATION mode tolerates concurrent first use and
     * keeps one result.
     */
    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, PresetFactory.INSTANCE.invoke(27));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GooglePlayProvider)) {
            return false;
        }
        // Any other instance of this class is equal too, so equality never depends on identity
        // alone.
        return true;
    }

    @Override
    public final int hashCode() {
        return 922247399;
    }

    @NotNull
    public final KSerializer serializer() {
        Object value = ((Lazy) lazySerializer).getValue();
        return (KSerializer)value;
    }

    @Override
    public final String toString() {
        return "GooglePlay";
    }

}
