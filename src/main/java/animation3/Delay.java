/*
 * A serializable animation definition that holds a pause length as a single long taken from a
 * kotlin Duration. One constructor takes that long directly. The other is the deserialization
 * path: it refuses input that lacks the duration field before unwrapping the Duration it was
 * given. Equality, hash and text all work from the stored long.
 */
package animation3;

import com.landetia.android.app.core.model.datatypes.animation.AnimationDefinition$Delay$Companion;

import hm.Serializable;

import kotlin.time.Duration;

import lm.m0_2;

import s2.HashUtils;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class Delay implements AnimationDefinition {

    @NotNull
    public static final AnimationDefinition$Delay$Companion Companion = new AnimationDefinition$Delay$Companion();

    /**
     * The duration of the delay, as the raw value of a {@link Duration}.
     */
    public final long duration;

    // Deserialization constructor: fails when the required duration field is missing.
    public Delay(int seenFields, Duration duration) {
        // Bit 0 of seenFields is set only when duration was read, so a mask of 0 goes to m0_2.l
        // with the descriptor and the required mask 1; the throw null stops construction if that
        // call ever returns.
        if (1 != (seenFields & 1)) {
            m0_2.l(DelaySerializer.descriptor, seenFields, 1);
            throw null;
        }
        this.duration = duration.e;
    }

    public Delay(long duration) {
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Delay)) {
            return false;
        }
        Delay other = (Delay) o;
        if (!Duration.g(duration, other.duration)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits of the raw value, so the hash depends on
        // the stored long alone.
        return Long.hashCode(duration);
    }

    @Override
    public final String toString() {
        return HashUtils.concat("Delay(duration=", Duration.u(duration), ")");
    }
}
