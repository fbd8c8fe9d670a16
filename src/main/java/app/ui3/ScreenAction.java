/*
 * Restart lambda that re-runs one of four composables, chosen by kind, with a Modifier, a boolean
 * flag, three untyped slots and the changed flags. Each constructor sets its own kind and stores
 * values in item, second and third. It uses the types that its branch casts them back to. invoke
 * then sets the low bit on the flags, passes them through updateChangedFlags and hands them to
 * that composable.
 */
package app.ui3;


import runtime.ComposerUtils;


import raw.CategoryTitle;

import templates.BuildTemplatesState;

import reels.LoadedState;

import subscription.SubscriptionOffer;

import app.premium.SubscriptionItemStyle;

import app.navigation3.DashboardItemState;

import app.navigation3.TabBarComponents;

import app.reel.sink.Sink;

import app.format.Session;

import app.ui.paywall.PaywallComposablesKt;

import com.google.android.gms.internal.play_billing.C_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenAction implements Function2 {
    public final int changedBits;
    public final boolean flag;
    public final androidx.compose.ui.Modifier modifier;
    public final int kind;
    /**
     * Kinds 0 and 1 keep a Function1 callback here, kind 2 a Sink and kind 3 a
     * BuildTemplatesState.
     */
    public final Object second;
    /**
     * Holds the leading value for each kind: a LoadedState, SubscriptionOffer, DashboardItemState
     * or CategoryTitle for kinds 0 to 3.
     */
    public final Object item;
    /**
     * Holds a Function0 for kinds 0 and 3, a SubscriptionItemStyle for kind 1 and a Session for
     * kind 2.
     */
    public final Object third;

    /**
     * Sets kind 3 for a tab item; the Function0 goes in third.
     */
    public ScreenAction(CategoryTitle categoryTitle, BuildTemplatesState buildTemplatesState, boolean z, androidx.compose.ui.Modifier modifier2, Function0 function0, int i) {
        this.kind = 3;
        this.item = categoryTitle;
        this.second = buildTemplatesState;
        this.flag = z;
        this.modifier = modifier2;
        this.third = function0;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                C_2.i((LoadedState) this.item, this.modifier, this.flag, (Function1) this.second, (Function0) this.third, composer2, ComposerUtils.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer22 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // The style is read from third and the callback from second, matching how the kind
                // 1 constructor stored them.
                PaywallComposablesKt.PremiumOfferCard((SubscriptionOffer) this.item, (SubscriptionItemStyle) this.third, this.modifier, this.flag, (Function1) this.second, composer22, ComposerUtils.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            // Kind 2 calls render on the stored DashboardItemState itself rather than a static
            // function.
            case 2:
                androidx.compose.runtime.Composer composer24 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                ((DashboardItemState) this.item).render(this.modifier, (Sink) this.second, (Session) this.third, this.flag, composer24, ComposerUtils.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            // Kind 3, the only other value any constructor sets, lands here.
            default:
                androidx.compose.runtime.Composer composer23 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                TabBarComponents.renderTabItem((CategoryTitle) this.item, (BuildTemplatesState) this.second, this.flag, this.modifier, (Function0) this.third, composer23, ComposerUtils.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }

    public ScreenAction(LoadedState loadedState, androidx.compose.ui.Modifier modifier2, boolean z, Function1 function1, Function0 function0, int i) {
        this.kind = 0;
        this.item = loadedState;
        this.modifier = modifier2;
        this.flag = z;
        this.second = function1;
        this.third = function0;
        this.changedBits = i;
    }

    /**
     * Sets kind 1; the style arrives second but is stored in third, and the callback goes in
     * second.
     */
    public ScreenAction(SubscriptionOffer subscriptionOffer, SubscriptionItemStyle subscriptionItemStyle, androidx.compose.ui.Modifier modifier2, boolean z, Function1 function1, int i) {
        this.kind = 1;
        this.item = subscriptionOffer;
        this.third = subscriptionItemStyle;
        this.modifier = modifier2;
        this.flag = z;
        this.second = function1;
        this.changedBits = i;
    }

    public ScreenAction(DashboardItemState dashboardItemState, androidx.compose.ui.Modifier modifier2, Sink sink, Session session, boolean z, int i) {
        this.kind = 2;
        this.item = dashboardItemState;
        this.modifier = modifier2;
        this.second = sink;
        this.third = session;
        this.flag = z;
        this.changedBits = i;
    }
}
