/*
 * Stores the arguments of one of two toggle-style composable calls and replays it with a Composer.
 * Variant 0 goes to Preconditions.renderAsyncToggle with custom toggle colors, and variant 1 goes
 * to UiHelpersKt.MenuItemRow with a menu item. Both get the enabled and checked booleans, the
 * Modifier, the Function1 callback and the saved flags with bit 0 set.
 */
package app.premium;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.toggle.Preconditions;

import app.editor.menu.MenuItem;

import app.flow11.UiHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredCall implements Function2 {
    public final int variant;
    public final boolean $checked;
    public final boolean $enabled;
    public final Function1 $onCheckedChange;
    public final int $changed;
    /**
     * Holds a CustomToggleColors in variant 0 and a MenuItem in variant 1; invoke casts it back,
     * so the value must match the variant or a ClassCastException follows.
     */
    public final Object $this_renderToggle;
    public final Modifier $toggleModifier;

    /**
     * The first boolean is enabled and the second checked; this constructor sets variant 0 itself.
     */
    public DeferredCall(boolean z, boolean z2, Modifier modifier, CustomToggleColors customToggleColors, Function1 function1, int i) {
        this.variant = 0;
        this.$enabled = z;
        this.$checked = z2;
        this.$toggleModifier = modifier;
        this.$this_renderToggle = customToggleColors;
        this.$onCheckedChange = function1;
        this.$changed = i;
    }

    /**
     * Variant 1 keeps the same enabled-then-checked order for its booleans, matching the
     * MenuItemRow call.
     */
    public DeferredCall(MenuItem menuItem, Modifier modifier, boolean z, boolean z2, Function1 function1, int i) {
        this.variant = 1;
        this.$this_renderToggle = menuItem;
        this.$toggleModifier = modifier;
        this.$enabled = z;
        this.$checked = z2;
        this.$onCheckedChange = function1;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 takes the menu row branch.
        switch (this.variant) {
            case 0: {
                Composer composer2 = (Composer)obj;
                ((Integer)obj2).getClass();
                // Sets bit 0 of the saved flags, so 0 becomes 1, before updateChangedFlags; a null
                // Integer argument throws NullPointerException at the getClass check.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                boolean z = this.$enabled;
                boolean z2 = this.$checked;
                Preconditions.renderAsyncToggle(z, z2, this.$toggleModifier, (CustomToggleColors)this.$this_renderToggle, this.$onCheckedChange, composer2, updateChangedFlags);
                break;
            }
            default: {
                Composer composer2 = (Composer)obj;
                ((Integer)obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                UiHelpersKt.MenuItemRow((MenuItem)this.$this_renderToggle, this.$toggleModifier, this.$enabled, this.$checked, this.$onCheckedChange, composer2, updateChangedFlags);
            }
        }
        return Unit.INSTANCE;
    }
}
