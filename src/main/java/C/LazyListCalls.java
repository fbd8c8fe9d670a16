package C;

import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * LazyListScope's item and items under the short names that the compiled-form code calls
 * (C.j.e0, scope.d0, scope.f0). Java passes a composable lambda by its JVM type, which Kotlin
 * source without the Compose compiler cannot.
 */
public final class LazyListCalls {
    private LazyListCalls() {}

    /** item with no key and no content type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e0(LazyListScope scope, Function3 content) {
        scope.item(null, null, content);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void d0(LazyListScope scope, Object key, Object contentType, Function3 content) {
        scope.item(key, contentType, content);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void f0(LazyListScope scope, int count, Function1 key, Function1 contentType, Function4 itemContent) {
        scope.items(count, key, contentType, itemContent);
    }
}
