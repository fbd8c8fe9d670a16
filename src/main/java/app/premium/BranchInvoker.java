/*
 * Holds the arguments of one of three paywall-related composable calls and replays it with a
 * Composer. Variant 0 renders the video player, 1 the PaywallScreen and any other value
 * PremiumPaywallContent, each with the same FlowSource, VideoUiConfig and Modifier and the stored
 * flags with bit 0 set.
 */
package app.premium;

import app.paywall.FlowSource;
import app.paywall.VideoUiConfig;

import app.util.AppHelpers;

import app.ui.common.AppUtilsKt;

import app.util4.AppUtils2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BranchInvoker implements Function2 {
    public final int variant;
    public final FlowSource $navController;
    public final VideoUiConfig $navigation;
    public final Modifier $paywall;

    public final int $changed;

    /**
     * The argument order differs from the field order: the fourth argument is the change flags and
     * the fifth the variant, so swapping them changes which composable runs.
     */
    public BranchInvoker(FlowSource navController, VideoUiConfig paywallConfig, Modifier paywall, int i, int i2) {
        this.variant = i2;
        this.$navController = navController;
        this.$navigation = paywallConfig;
        this.$paywall = paywall;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 or 1 takes the PremiumPaywallContent branch.
        switch (this.variant) {
            case 0: {
                Composer composer2 = (Composer)obj;
                ((Integer)obj2).getClass();
                // Sets bit 0 of the captured flags, so 8 becomes 9, and passes them through
                // updateChangedFlags; the Integer argument is only checked through getClass, which
                // throws NullPointerException if it is null.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AppHelpers.renderVideoPlayer((FlowSource)this.$navController, (VideoUiConfig)this.$navigation, (Modifier)this.$paywall, composer2, updateChangedFlags);
                break;
            }
            case 1: {
                Composer composer3 = (Composer)obj;
                ((Integer)obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AppUtilsKt.PaywallScreen((FlowSource)this.$navController, (VideoUiConfig)this.$navigation, (Modifier)this.$paywall, composer3, updateChangedFlags);
                break;
            }
            default: {
                Composer composer4 = (Composer)obj;
                ((Integer)obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AppUtils2.PremiumPaywallContent((FlowSource)this.$navController, (VideoUiConfig)this.$navigation, (Modifier)this.$paywall, composer4, updateChangedFlags);
            }
        }
        return Unit.INSTANCE;
    }
}
