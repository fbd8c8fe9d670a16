/*
 * Restart lambda for renderThumbnailCard. It keeps the model, the two callbacks, the Modifier and
 * the flags captured at creation, and replays them each time it runs.
 */
package app.flow6;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs renderThumbnailCard with the captured arguments. p1 must be the composer, since it is
 * cast to androidx.compose.runtime.Composer.
 */
public final class RecomposeLambda implements Function2 {
    public final AsyncEcsContext model;
    public final Function1 onAction;
    public final Function1 onDismiss;
    public final androidx.compose.ui.Modifier content;
    public final int flags;

    public RecomposeLambda(AsyncEcsContext asyncEcsContext, Function1 onAction, Function1 onDismiss, androidx.compose.ui.Modifier content, int flags) {
        this.model = asyncEcsContext;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // The value 1 is ORed into the flags before updateChangedFlags, the same step the other
        // restart lambdas here take.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ProjectListScreens.renderThumbnailCard(this.model, this.onAction, this.onDismiss, this.content, (androidx.compose.runtime.Composer) p1, updatedFlags);
        return Unit.INSTANCE;
    }
}
