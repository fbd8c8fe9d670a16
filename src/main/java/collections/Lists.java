package collections;

import java.util.List;

/** Kotlin's listOf(vararg) under the name the project's Java gives it (kotlin.collections). */
public final class Lists {
    private Lists() {}

    public static List listOf(Object[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }
}
