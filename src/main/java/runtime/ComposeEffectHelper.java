package runtime;

import androidx.compose.runtime.Composer;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** LaunchedEffect(key) and the composition's coroutine scope under the name that the compiled-form code calls. */
@SuppressWarnings("rawtypes")
public final class ComposeEffectHelper {
    private ComposeEffectHelper() {}

    public static void launchedEffect(Composer composer, Object key, Function2 block) {
        Effects.launchedEffect(composer, key, block);
    }

    public static CoroutineScope createScope(CoroutineContext context, Composer composer) {
        return Effects.createScope(context, composer);
    }
}
