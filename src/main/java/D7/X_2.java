package D7;

import com.google.common.collect.ImmutableSet;
import java.util.Arrays;

/**
 * Guava's ImmutableSet factory under the short name the component calls (app/di2): the set it
 * builds for a multibinding, in the order given.
 */
public final class X_2 {
    private X_2() {}

    /** The set of the first n elements of the array. */
    @SuppressWarnings("unchecked")
    public static <E> ImmutableSet<E> y(Object[] elements, int n) {
        return (ImmutableSet<E>) ImmutableSet.copyOf(Arrays.asList(elements).subList(0, n));
    }
}
