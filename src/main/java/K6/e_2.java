package K6;

import androidx.compose.ui.geometry.OffsetKt;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;

/**
 * The short name under which the compiled-form code calls served library functions; each static
 * method hands on to the served one its callers' argument shapes name.
 */
public final class e_2 {
    private e_2() {
    }

    /** Compose's {@code Offset(x, y)}, packed as the compiled form passes it. */
    public static long c(float x, float y) {
        return OffsetKt.Offset(x, y);
    }

    /** {@code persistentListOf(*elements)}. */
    @SafeVarargs
    public static <T> PersistentList<T> F(T... elements) {
        return ExtensionsKt.persistentListOf(elements);
    }

    /** {@code toPersistentList()}. */
    public static <T> PersistentList<T> R(Iterable<? extends T> elements) {
        return ExtensionsKt.toPersistentList(elements);
    }

    /** {@code toImmutableList()}. */
    public static <T> ImmutableList<T> U(Iterable<? extends T> elements) {
        return ExtensionsKt.toImmutableList(elements);
    }
}
