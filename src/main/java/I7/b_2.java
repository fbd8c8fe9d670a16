package I7;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Compose's string resources and Spacer, and Arrow's bind, under the short names that the
 * compiled-form code calls.
 */
public final class b_2 {
    private b_2() {}

    /** stringResource(id) */
    public static String M(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** Spacer(modifier) */
    public static void f(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** bind: the Right value, or the Left raised in the either { } scope. */
    public static <A> A n(q4.a_2 scope, arrow.core.Either<?, ? extends A> either) {
        return scope.bind(either);
    }
}
