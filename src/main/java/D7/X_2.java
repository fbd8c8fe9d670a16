package D7;

import com.google.common.collect.ImmutableSet;
import java.util.Arrays;

/**
 * Guava's ImmutableSet factories under the short name the component calls (app/di2): the sets it
 * builds for its multibindings, in the order given.
 */
public final class X_2 {
    private X_2() {}

    public static <E> ImmutableSet<E> B(E e1, E e2, E e3, E e4, E e5, E e6, E e7, E e8) {
        return ImmutableSet.of(e1, e2, e3, e4, e5, e6, e7, e8);
    }

    /** The set of the first n elements of the array. */
    @SuppressWarnings("unchecked")
    public static <E> ImmutableSet<E> y(Object[] elements, int n) {
        return (ImmutableSet<E>) ImmutableSet.copyOf(Arrays.asList(elements).subList(0, n));
    }
}
