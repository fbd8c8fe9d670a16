/*
 * A serializable Repeat variant that carries one int count, times. Its only constructor comes from
 * deserialization and refuses input missing that field. Equality, hash and text all use the count,
 * so equal counts give interchangeable instances.
 */
package animation3;

import app.format.StringFormatter;

import com.landetia.android.app.core.model.datatypes.animation.Repeat$Reverse$Companion;

import hm.Serializable;

import lm.m0_2;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class Reverse implements Repeat {

    @NotNull
    public static final Repeat$Reverse$Companion Companion = new Repeat$Reverse$Companion();

    /**
     * The number of times to reverse the animation.
     */
    public final int times;

    // Deserialization constructor: fails when the required times field is missing.
    public Reverse(int seenFields, int times) {
        // Bit 0 of seenFields marks whether times was read; when it is clear, m0_2.l receives the
        // descriptor, the mask and the required bit 1, and throw null ends construction if that
        // call returns.
        if (1 != (seenFields & 1)) {
            m0_2.l(ReverseSerializer.descriptor, seenFields, 1);
            throw null;
        }
        this.times = times;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Reverse)) {
            return false;
        }
        Reverse other = (Reverse) o;
        // Compares counts only: Reverse(2) equals another Reverse(2), but a FromStart(2) fails the
        // instanceof check.
        return times == other.times;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode yields the count unchanged, so times 2 hashes to 2.
        return Integer.hashCode(times);
    }

    @Override
    public final String toString() {
        return StringFormatter.buildWithInt(new StringBuilder("Reverse(times="), times, ")");
    }
}
