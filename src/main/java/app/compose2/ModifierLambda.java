/*
 * Captures the arguments of AppUtils.TrackDetails so the call can be replayed with whatever
 * Composer invoke receives. It stores two strings, a Uri2, a Modifier, a painter and a flag, plus
 * a changed-flags int that is adjusted on each call.
 */
package app.compose2;

import androidx.compose.runtime.RecomposeScopeImplKt;


import app.datatypes.Uri2;
import app.support.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final String name;
    public final String label;
    public final Uri2 icon;
    /**
     * Holds the Modifier, while the field named modifier holds the painter; invoke passes each to
     * the matching TrackDetails position.
     */
    public final androidx.compose.ui.Modifier style;
    public final r0.b_2 modifier;
    public final boolean enabled;
    /**
     * Or-ed with 1 and passed through updateChangedFlags on each invoke. For example, 2 becomes 3;
     * the stored value itself never changes.
     */
    public final int changed;

    public ModifierLambda(String str, String str2, Uri2 uri2, androidx.compose.ui.Modifier modifier2, r0.b_2 painter, boolean z, int i) {
        this.name = str;
        this.label = str2;
        this.icon = uri2;
        this.style = modifier2;
        this.modifier = painter;
        this.enabled = z;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int i = this.changed;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        r0.b_2 painter = this.modifier;
        AppUtils.TrackDetails(this.name, this.label, this.icon, this.style, painter, this.enabled, composer2, changedFlags);
        return Unit.INSTANCE;
    }
}
