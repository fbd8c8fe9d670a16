/*
 * Exposes Compose runtime effects as static Java methods: two LaunchedEffect forms, a one-key
 * DisposableEffect, and creation of a coroutine scope tied to a composition. Each effect passes 0
 * as its changed mask, so no argument is marked as already known to be unchanged.
 */
package T;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The Compose runtime's effects under the short names that the compiled-form code calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class M_2 {
    private M_2() {}

    /** LaunchedEffect(key) */
    public static void d(Composer composer, Object key, Function2 block) {
        // The composer comes first here but last in the runtime call, so callers must use this
        // argument order.
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** LaunchedEffect(key1, key2) */
    public static void f(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    /** DisposableEffect(key) */
    public static void b(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    // Builds a scope from context and the composer's coroutine context; this is the same helper
    // that rememberCoroutineScope uses.
    public static CoroutineScope i(CoroutineContext context, Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(context, composer);
    }
}
