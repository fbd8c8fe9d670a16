/*
 * A Compose content lambda that captures every argument of UiUtils.pickerControls and replays the
 * call when the runtime invokes it with a Composer. The captured booleans, context and onClick are
 * fixed at construction, so a change in any of them needs a new instance.
 */
package app.gallery;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.util2.UiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int changed;
    public final int changedMask;
    public final PickerContext context;
    public final boolean enabled;
    public final Function1 onClick;
    public final boolean visible;
    public final boolean expanded;
    public final boolean selected;

    public ContentLambda(final PickerContext context, final boolean enabled, final boolean visible, final boolean expanded, final boolean selected, final Function1 onClick, final int changed, final int changedMask) {
        this.context = context;
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument must be the Composer; the Integer second argument is unboxed but not
        // used.
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        ((Integer)o2).intValue();
        // changed gets its lowest bit set and passes through updateChangedFlags, while changedMask
        // is forwarded unchanged.
        UiUtils.pickerControls(this.context, this.enabled, this.visible, this.expanded, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.changedMask);
        return Unit.INSTANCE;
    }
}
