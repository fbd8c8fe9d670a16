/*
 * A Compose content lambda that redraws one of two views of a LoadedState with the captured
 * Modifier. variant 0 renders CommonUtils.loadedContent and every other value renders
 * loadedDetails, both with the same owner, modifier and flags.
 */
package app.gallery;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.work.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    public final int changed;
    public final androidx.compose.ui.Modifier content;
    public final LoadedState owner;
    public final int variant;

    public DispatchLambda(final LoadedState owner, final androidx.compose.ui.Modifier content, final int changed, final int variant) {
        this.variant = variant;
        this.owner = owner;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Only the Composer argument is used; the Integer argument is unboxed and dropped.
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        ((Integer)o2).intValue();
        switch (this.variant) {
            case 0: {
                // Both branches set the lowest bit of changed before updateChangedFlags, so the
                // two views get identical flag handling.
                CommonUtils.loadedContent(this.owner, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                break;
            }
            default: {
                CommonUtils.loadedDetails(this.owner, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
