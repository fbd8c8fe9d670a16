/*
 * Premium pop-up view model that gives the base view model its reducer, effect handler and effect
 * mapper. At creation it merges three start-up effects into one state flow: loading products,
 * observing the subscription and loading remote assets. trackPopUpShown reads the source, features
 * and origin from the saved navigation arguments and sends a shown event for the selected product.
 * A trial product first gets a trial-offer event.
 */
package com.landetia.android.app.presentation.screens.premium

import analytics.Analytics
import analytics.PremiumPopUpShownEvent
import analytics.TrialOfferShownEvent
import analytics.TrialOfferSource
import androidx.lifecycle.SavedStateHandle
import assets.ObsaLinRepository
import billing.BillingRepository
import browser.BrowserManager
import config.AppConfigRepository
import connectivity.ConnectionManager
import flowutils.FlowUtils
import mvi.BaseViewModel
import premiumeffects.LoadProducts
import premiumeffects.LoadRemoteAssets
import premiumeffects.ObserveSubscription
import premiumeffects.PremiumPopUpEffectProcessor
import premiumeffects.PremiumPopUpReducer
import premiumeffects.premiumPopUpEffectHandler
import premiumeffects.toAnalyticsFeatures
import premiumeffects.toAnalyticsId
import premiumeffects.toPlacement
import premiumroute.PremiumPopUpRoute
import premiumroute.PremiumPopUpSource
import products.Product
import splittest.SplitTestManager
import subscriptions.SubscriptionManager

class PremiumPopUpViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val browserManager: BrowserManager,
    private val billingRepository: BillingRepository,
    private val subscriptionsManager: SubscriptionManager,
    private val analytics: Analytics,
    private val appConfigRepository: AppConfigRepository,
    private val connectionManager: ConnectionManager,
    private val splitTestManager: SplitTestManager,
    private val obsaLinRepository: ObsaLinRepository
) : BaseViewModel() {

    override val reducer = PremiumPopUpReducer
    override val effectHandler = premiumPopUpEffectHandler

    override val intentMapper = FlowUtils.effectMapper(PremiumPopUpEffectProcessor(this))

    /**
     * Each start-up effect is turned into a flow by the same mapper, and the three flows are
     * merged into one.
     */
    override val stateFlow = FlowUtils.mergeEffects(
        intentMapper(LoadProducts),
        intentMapper(ObserveSubscription),
        intentMapper(LoadRemoteAssets)
    )

    // Reports the shown pop-up; trial products also report the source the pop-up was opened from
    suspend fun trackPopUpShown(selectedProduct: Product, products: List<Product>) {
        if (selectedProduct.isTrial) {
            // Used as an expression, this when must cover every source. A missing source maps to
            // null, which skips the trial event.
            val trialSource = when (PremiumPopUpRoute.getSource(savedStateHandle)) {
                PremiumPopUpSource.FirstLaunch -> TrialOfferSource.FirstLaunch
                PremiumPopUpSource.Launch -> TrialOfferSource.Launch
                PremiumPopUpSource.Export -> TrialOfferSource.Export
                PremiumPopUpSource.AccessSubscription -> TrialOfferSource.AccessSubscription
                PremiumPopUpSource.RemoveBgTransparent -> TrialOfferSource.RemoveBgTransparent
                null -> null
            }
            if (trialSource != null) {
                analytics.track(TrialOfferShownEvent(trialSource))
            }
        }
        // The delay is read before the source check, so it is fetched even when no event is then
        // sent.
        val popUpDelay = appConfigRepository.getPopUpDelay()
        // Without a source nothing more is sent. A null source also gives no trial source, so such
        // a call tracks no events at all. Example: a non-trial product opened from Export sends
        // only the shown event, and a trial product opened from Launch sends the trial event and
        // then the shown event.
        val source = PremiumPopUpRoute.getSource(savedStateHandle) ?: return
        // Missing features become an empty list rather than null.
        analytics.track(
            PremiumPopUpShownEvent(
                source.toPlacement(),
                products.map { it.toAnalyticsId() },
                selectedProduct.toAnalyticsId(),
                popUpDelay,
                PremiumPopUpRoute.getFeatures(savedStateHandle)?.toAnalyticsFeatures().orEmpty(),
                PremiumPopUpRoute.getOrigin(savedStateHandle)
            )
        )
    }
}
