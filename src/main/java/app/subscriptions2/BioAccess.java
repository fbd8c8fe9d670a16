package app.subscriptions2;

import app.media13.PresetFactory;

import app.util3.Lazy;
import app.util3.LazyThreadSafetyMode;
import app.util3.l_2;

import hm.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton. Every BioAccess instance counts as equal, and toString yields "Bio".
 */
@hm.Serializable
public final class BioAccess implements AccessType {

    @NotNull
    public static final BioAccess INSTANCE = new BioAccess();

    /**
     * Built lazily from PresetFactory(25) and shared by every serializer() call.
     */
    public static final Object lazySerializer = l_2.a(LazyThreadSafetyMode.PUBLICATION, new PresetFactory(25));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BioAccess)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash stays consistent with equals, which treats all instances as equal.
     */
    @Override
    public final int hashCode() {
        return 1846255084;
    }

    @NotNull
    public final KSerializer serializer() {
        Object value = ((Lazy) lazySerializer).getValue();
        return (KSerializer)value;
    }

    @Override
    public final String toString() {
        return "Bio";
    }

}
