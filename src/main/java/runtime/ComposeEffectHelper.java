package runtime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** LaunchedEffect(key) under the name that the compiled-form code calls. */
@SuppressWarnings("rawtypes")
public final class ComposeEffectHelper {
    private ComposeEffectHelper() {}

    public static void launchedEffect(Composer composer, Object key, Function2 block) {
        Effects.launchedEffect(composer, key, block);
    }
}
