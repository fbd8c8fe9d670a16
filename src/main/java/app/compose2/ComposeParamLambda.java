/*
 * Packs the arguments of one of two composable calls so that call can be replayed when invoked
 * with a Composer and an Integer. The constructor used sets kind, and kind picks the branch in
 * invoke: kind 0 replays AppUtils.TrackRow with three strings, a modifier, a painter and a flag;
 * kind 1 replays UiHelpersKt.MenuPanel with an item list, a modifier, a menu item and two
 * callbacks. The Object fields are shared holders whose type depends on kind, so each branch casts
 * them back to what its constructor stored.
 */
package app.compose2;

import androidx.compose.runtime.RecomposeScopeImplKt;


import app.editor.menu.MenuItem;
import app.flow11.UiHelpersKt;
import app.support.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.ImmutableList;

public final class ComposeParamLambda implements Function2 {
    /**
     * 0 for the TrackRow constructor and 1 for the MenuPanel constructor. invoke treats every
     * value other than 0 as the MenuPanel case.
     */
    public final int kind;
    /**
     * size, density, first and extra change type with kind: strings and the painter for kind 0,
     * and the list, menu item and two functions for kind 1.
     */
    public final Object size;
    public final androidx.compose.ui.Modifier state;
    public final Object density;
    public final Object first;
    public final boolean onChange;
    public final Object extra;
    /**
     * Passed through unchanged as the last argument of either call, unlike n, which is rewritten
     * first.
     */
    public final int callback;
    public final int n;

    /**
     * Stores the three strings in size, density and first, the painter in extra, i in n and i2 in
     * callback.
     */
    public ComposeParamLambda(String str, String str2, String str3, androidx.compose.ui.Modifier modifier2, r0.b_2 painter, boolean z, int i, int i2) {
        this.kind = 0;
        this.size = str;
        this.density = str2;
        this.first = str3;
        this.state = modifier2;
        this.extra = painter;
        this.onChange = z;
        this.n = i;
        this.callback = i2;
    }

    /**
     * Stores the item list in size, the menu item in density, the Function1 in first and the
     * Function0 in extra.
     */
    public ComposeParamLambda(ImmutableList itemList2, androidx.compose.ui.Modifier modifier2, MenuItem menuItem, Function1 function1, boolean z, Function0 function0, int i, int i2) {
        this.kind = 1;
        this.size = itemList2;
        this.state = modifier2;
        this.density = menuItem;
        this.first = function1;
        this.onChange = z;
        this.extra = function0;
        this.n = i;
        this.callback = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int i = this.n;
                // Bit 0 is always set before updateChangedFlags. For example, n = 6 becomes 6 | 1
                // = 7, and n = 7 stays 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                AppUtils.TrackRow((String) this.size, (String) this.density, (String) this.first, this.state, (r0.b_2) this.extra, this.onChange, composer2, changedFlags, this.callback);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int i2 = this.n;
                int i3 = this.callback;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                Function0 function0 = (Function0) this.extra;
                UiHelpersKt.MenuPanel((ImmutableList) this.size, this.state, (MenuItem) this.density, (Function1) this.first, this.onChange, function0, composer3, changedFlags2, i3);
                return Unit.INSTANCE;
        }
    }
}
