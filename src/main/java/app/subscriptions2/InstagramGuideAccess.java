/*
 * Defines the single access value of this kind, with class-based equality, a constant hash and a
 * serializer created on first use.
 */
package app.subscriptions2;

import app.media13.PresetFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
public final class InstagramGuideAccess implements AccessType {

    @NotNull
    public static final InstagramGuideAccess INSTANCE = new InstagramGuideAccess();
    /**
     * Built from PresetFactory the first time serializer is called; PUBLICATION mode lets racing
     * threads build it, but only one value is kept.
     */
    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, PresetFactory.INSTANCE.invoke(26));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstagramGuideAccess)) {
            // An object of any other class, or null, returns false.
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1505072378;
    }

    @NotNull
    public final KSerializer serializer() {
        Object value = ((Lazy) lazySerializer).getValue();
        return (KSerializer)value;
    }

    @Override
    public final String toString() {
        return "InstagramGuide";
    }

}
