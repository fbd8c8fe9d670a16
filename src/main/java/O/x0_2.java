/*
 * Passes a Material IconButton call straight to IconButtonKt.IconButton with no method handle,
 * because none of its parameters is a value class and so it keeps a plain JVM name.
 */
package O;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Material's IconButton under the short name that the compiled-form code calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class x0_2 {
    private x0_2() {}

    public static void a(Function0 onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource,
                         Function2 content, Composer composer, int changed, int defaults) {
        // changed and defaults are Compose's bit masks; a set defaults bit makes the library use
        // its own value for that parameter.
        IconButtonKt.IconButton(onClick, modifier, enabled, interactionSource, content, composer, changed, defaults);
    }
}
