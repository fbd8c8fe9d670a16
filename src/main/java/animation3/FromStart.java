/*
 * A serializable Repeat variant that carries one int count, times. Its only constructor is the
 * deserialization one, and it refuses input that lacks the times field. Equality, hash and text
 * all come from that count, so two instances with the same count are interchangeable.
 */
package animation3;

import app.format.StringFormatter;

import com.landetia.android.app.core.model.datatypes.animation.Repeat$FromStart$Companion;

import hm.Serializable;

import lm.m0_2;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class FromStart implements Repeat {

    @NotNull
    public static final Repeat$FromStart$Companion Companion = new Repeat$FromStart$Companion();

    /**
     * The number of times to repeat from start.
     */
    public final int times;

    // Deserialization constructor: fails when the required times field is missing.
    public FromStart(int seenFields, int times) {
        // With bit 0 of seenFields clear, times was never read; control passes to m0_2.l with the
        // descriptor, the mask and the required bit 1, and throw null stops construction if that
        // call returns.
        if (1 != (seenFields & 1)) {
            m0_2.l(FromStartSerializer.descriptor, seenFields, 1);
            throw null;
        }
        this.times = times;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FromStart)) {
            return false;
        }
        FromStart other = (FromStart) o;
        // A plain int comparison: FromStart(3) equals another FromStart(3), but a Reverse(3) fails
        // the instanceof test above.
        return times == other.times;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the count itself, so times 3 hashes to 3.
        return Integer.hashCode(times);
    }

    @Override
    public final String toString() {
        return StringFormatter.buildWithInt(new StringBuilder("FromStart(times="), times, ")");
    }
}
