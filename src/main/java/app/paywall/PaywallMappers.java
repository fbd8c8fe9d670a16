/*
 * Static helpers that translate navigation and billing types into analytics values: onboarding
 * stages to LaunchStage, offers to dotted id strings, and asset types to AssetKind. It also
 * resolves three paywall video paths once at class load. The enum mappings go by ordinal, so
 * reordering OnboardingStage or AssetType changes the result, and an ordinal outside the handled
 * range throws FailureException.
 */
package app.paywall;

import app.analytics.events2.AssetKind;
import app.analytics.events2.LaunchStage;
import kotlin.collections.CollectionsKt;
import app.config2.StateReducers;
import app.navigation.AssetType;
import app.navigation.OnboardingStage;
import app.util3.FailureException;

import app.datatypes.AssetPath;

import java.util.ArrayList;
import java.util.Iterator;

import subscription.SubscriptionOffer;

public abstract class PaywallMappers {

    public static final StateReducers stateReducers = new StateReducers(1);

    public static final String paywallVideoPath;

    public static final String removeBgPaywallVideoPath;

    public static final String standardPaywallVideoPath;

    static {
        // Normalized once in the static initializer and then shared as constants, so callers never
        // repeat the work.
        paywallVideoPath = AssetPath.Companion.normalizePath("paywall_with_video/paywall_video.mp4");
        removeBgPaywallVideoPath = AssetPath.Companion.normalizePath("paywall_with_video/remove_bg_paywall.mp4");
        standardPaywallVideoPath = AssetPath.Companion.normalizePath("paywall_with_video/standard_paywall.mp4");
    }

    /**
     * Ordinals 0 to 4 map in order to FirstLaunch, Launch, Export, Subscription and
     * RemoveBgTransparent.
     */
    public static final LaunchStage toLaunchStage(OnboardingStage onboardingStage) {
        int ordinal = onboardingStage.ordinal();
        if (ordinal == 0) {
            return LaunchStage.FirstLaunch;
        }
        if (ordinal == 1) {
            return LaunchStage.Launch;
        }
        if (ordinal == 2) {
            return LaunchStage.Export;
        }
        if (ordinal == 3) {
            return LaunchStage.Subscription;
        }
        if (ordinal == 4) {
            return LaunchStage.RemoveBgTransparent;
        }
        // Reached only for ordinals 5 and above, so a stage added without a case here throws at
        // runtime.
        throw new FailureException(0);
    }

    public static final String toAssetPath(SubscriptionOffer subscriptionOffer) {
        String str = subscriptionOffer.getOfferId();
        // Example: product pro, base plan yearly and offer intro give pro.yearly.intro; a null
        // offer id drops the last part, giving pro.yearly.
        String stringPlus = str != null ? ".".concat(str) : null;
        if (stringPlus == null) {
            stringPlus = "";
        }
        return new StringBuilder().append(subscriptionOffer.getProductId()).append(".").append(subscriptionOffer.getBasePlanId()).append(stringPlus).toString();
    }

    public static final ArrayList toAssetKinds(java.util.List templateTypes) {
        // Pre-sizes the result to the input size, or to 10 when the input is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(templateTypes, 10));
        Iterator it = templateTypes.iterator();
        while (it.hasNext()) {
            int ordinal = ((AssetType) it.next()).ordinal();
            AssetKind assetKind;
            if (ordinal == 0) {
                assetKind = AssetKind.Filter;
            } else if (ordinal == 1) {
                assetKind = AssetKind.Shape;
            } else if (ordinal == 2) {
                assetKind = AssetKind.Font;
            } else if (ordinal == 3) {
                assetKind = AssetKind.Template;
            } else {
                // Throws on the first unmapped type, so no partial list is ever returned.
                throw new FailureException(0);
            }
            arrayList.add(assetKind);
        }
        return arrayList;
    }
}
