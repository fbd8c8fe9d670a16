package I6;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

/** BackHandler under the short name that the compiled-form code calls; [v] and [S] are Wire's
 *  served immutableCopyOf and sanitize, which the proto messages call under it. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class a_2 {
    private a_2() {}

    public static void a(boolean enabled, Function0 onBack, Composer composer, int changed, int defaults) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, defaults);
    }

    public static <T> java.util.List<T> v(String name, java.util.List<? extends T> list) {
        return com.squareup.wire.internal.Internal.immutableCopyOf(name, list);
    }

    public static String S(String value) {
        return com.squareup.wire.internal.Internal.sanitize(value);
    }
}
