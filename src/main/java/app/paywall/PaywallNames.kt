package app.paywall

import app.analytics.events2.AssetKind
import app.billing3.BillingStatus
import app.analytics.events2.LaunchStage
import app.navigation.AssetType
import app.navigation.OnboardingStage
import subscription.OfferType
import subscription.SubscriptionOffer

// The pop-up's names that no other file defines, shaped by their users (StateReducers 1,
// EffectDispatcher 27, the handlers in this package and the view model).

// Events the reducer reads: the screen's presses, and the handlers' results sent back to the sink.
data object CloseClicked : CallbackOverlay
data object PaywallSink2 : CallbackOverlay
data object RetryClicked : CallbackOverlay
data object PurchaseClicked : CallbackOverlay
data object StartFlow : CallbackOverlay
data object ReloadClicked : CallbackOverlay
data object Dismiss : CallbackOverlay

// Effects EffectDispatcher 27 runs (the reducer and the view model's start name some of them otherwise).
data class CloseEvent(val subscriptions: List<SubscriptionOffer>) : PaywallSink
data object PrivacyPolicyTapped : PaywallSink
data object SubscriptionPageTapped : PaywallSink
data object CloseFlowRequested : PaywallSink
data object TermsTapped : PaywallSink
data object Started : PaywallSink
data object EnableConfig : PaywallSink
data object RunInScope : PaywallSink
data object OpenGate : PaywallSink
data object ClosePaywallTapped : PaywallSink

// One-off signals to the screen (the view model's events, which app.premium.PremiumEventCollector
// mode 0 reads): the progress shown while a restore or a paid purchase completes, and the
// offline and restore messages; and ExitPaywall, on which the screen leaves.
data object Hidden : FlowState
data object OfflineError : FlowState
data object RestoreError : FlowState
data object Opened : FlowState
data object Closed : FlowState
data object ExitPaywall

/** The pop-up's video, by where it was opened from; [remoteKey] is the video's path among the remote assets. */
enum class VideoStandard(val remoteKey: String) {
    ONBOARDING(PaywallMappers.paywallVideoPath),
    REMOVE_BG(PaywallMappers.removeBgPaywallVideoPath),
    STANDARD(PaywallMappers.standardPaywallVideoPath),
}

// The handlers call PaywallMappers' three mappings as extensions.
fun OnboardingStage.toLaunchStage(): LaunchStage = PaywallMappers.toLaunchStage(this)
fun SubscriptionOffer.toAssetPath(): String = PaywallMappers.toAssetPath(this)
@Suppress("UNCHECKED_CAST")
fun List<AssetType>.toAssetKinds(): List<AssetKind> = PaywallMappers.toAssetKinds(this) as List<AssetKind>

/**
 * Whether the pop-up shows this store offer: a trial only while the backend allows the user one,
 * the three-month plan only in the three-types test's group B.
 */
fun SubscriptionOffer.isEligible(trialAllowed: Boolean, threeSubscriptionTypes: Boolean): Boolean =
    (!isTrial || trialAllowed) && (type != OfferType.ThreeMonths || threeSubscriptionTypes)

/** PurchaseFlow compares the store's answer with a response code as BillingStatus.isSameStatus does. */
fun BillingStatus.isSameStatus(other: Int): Boolean = BillingStatus.isSameStatus(status, other)
