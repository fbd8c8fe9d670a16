/*
 * Composable body that wraps a StateBoundComposable over the given MutableState in themed content.
 * It passes enabled and the stored flags to renderThemedContentWithDefaults. It skips itself when
 * bits 0-1 of the change flags equal 2 and the composer is skipping.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import lambdas.ComposableLambdas;
import app.navigation2.StateBoundComposable;
import util.AppHelpers;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchContent implements Function2 {
    public final androidx.compose.runtime.MutableState content;
    public final boolean enabled;
    public final int flags;

    public SwitchContent(boolean z, int i, androidx.compose.runtime.MutableState mutableState) {
        this.enabled = z;
        this.flags = i;
        this.content = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        androidx.compose.runtime.Composer composerImpl;
        if ((((Number) obj1).intValue() & 3) != 2 || !(composerImpl = (androidx.compose.runtime.Composer) obj).getSkipping()) {
            ComposableLambda lambda = ComposableLambdas.rememberLambda(550671587, new StateBoundComposable(this.content, 1), (androidx.compose.runtime.Composer) obj);
            // Unlike ThemedContent, which always passes -1, this forwards the flags given at
            // construction.
            int $dirty = this.flags;
            AppHelpers.renderThemedContentWithDefaults(this.enabled, $dirty, lambda, (androidx.compose.runtime.Composer) obj, 384);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
