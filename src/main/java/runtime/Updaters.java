package runtime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Updater.set under the names that the compiled-form layout code calls. */
@SuppressWarnings("rawtypes")
public final class Updaters {
    private Updaters() {}

    public static void update(Composer composer, Object value, Function2 block) {
        T.s_2.P(composer, value, block);
    }

    public static void set(Composer composer, Object value, Function2 block) {
        T.s_2.P(composer, value, block);
    }
}
