/*
 * A Compose content lambda that replays Preconditions.render with the captured key, flags and
 * Modifier when it is invoked with a Composer.
 */
package app.gallery;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.Preconditions;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContentLambda implements Function2 {
    public final androidx.compose.ui.Modifier content;
    public final int flags;
    public final int key;

    public ThemedContentLambda(final int key, final int flags, final androidx.compose.ui.Modifier content) {
        this.key = key;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        ((Integer)o2).intValue();
        // The arguments go in the order key, adjusted flags, composer, modifier, which differs
        // from the constructor's order of key, flags, content; flags get their lowest bit set
        // first.
        Preconditions.render(this.key, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1), composer, this.content);
        return Unit.INSTANCE;
    }
}
