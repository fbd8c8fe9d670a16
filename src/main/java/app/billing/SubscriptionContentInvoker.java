/*
 * Stores the arguments of one subscriptionItem call so the item can be composed again later: when
 * the composer invokes it, it replays SubscriptionScreens.subscriptionItem with the saved item,
 * visibility, modifier, click callback and enabled flag.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.ComposerUtils;

public final class SubscriptionContentInvoker implements Function2 {
    public final SubscriptionUI owner;
    public final boolean isVisible;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changed;
    public final int type;

    public SubscriptionContentInvoker(SubscriptionUI subscriptionUI, boolean z, androidx.compose.ui.Modifier modifier, Function0 function0, boolean z2, int i, int i2) {
        this.owner = subscriptionUI;
        this.isVisible = z;
        this.modifier = modifier;
        this.onClick = function0;
        this.enabled = z2;
        this.changed = i;
        this.type = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.Composer $composer, int $changed) {
        SubscriptionUI $listItem = this.owner;
        boolean $isRecyclerReuseSupported = this.isVisible;
        androidx.compose.ui.Modifier $modifier = this.modifier;
        Function0 $onListItemClick = this.onClick;
        boolean $parentScrollState = this.enabled;
        // The saved changed mask gets its lowest bit set before going through
        // ComposerUtils.updateChangedFlags, and the saved type value is passed on unchanged as the
        // last argument.
        int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
        int $changed1 = this.type;
        androidx.compose.runtime.Composer c = $composer;
        int flags2 = flags;
        int flags3 = $changed1;
        SubscriptionScreens.subscriptionItem($listItem, $isRecyclerReuseSupported, $modifier, $onListItemClick, $parentScrollState, c, flags2, flags3);
    }
}
