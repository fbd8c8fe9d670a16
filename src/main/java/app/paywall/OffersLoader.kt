/*
 * Builds the paywall's offer list in two stages and publishes both through the sink. The locale,
 * paywall type and product details load at the same time inside one coroutineScope. The paywall
 * type is awaited first, because a null type decides whether a lazily started product-selection
 * collector is created. Split-test flags then shape a placeholder state with fixed USD rows, which
 * is sent before the collector starts. The real offers follow only once product details arrive; a
 * null result leaves the placeholder as the last published state.
 */
package app.paywall

import java.math.BigDecimal
import java.util.Currency
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.DatePeriod
import app.enums.ItemRef
import app.enums.OnboardingResult
import app.navigation.OnboardingStage
import app.navigation.PremiumPopUpRoute
import app.reel.sink.Sink
import app.util.compareByOrder
import subscription.OfferType
import subscription.PricingPhase
import subscription.SubscriptionOffer
import subscription.toSubscriptionOffer

/**
 * Parallel loader for the paywall. It first publishes placeholder offers with fixed
 * USD prices, then the offers built from the store's product details.
 */
internal suspend fun PremiumPopUpViewModel.offersLoader(sink: Sink) = coroutineScope {
    val launchContext = PremiumPopUpRoute.parseLaunchContext(savedStateHandle)
    // A null launch context, or any stage other than the two listed, falls through to STANDARD.
    val videoStandard = when (launchContext) {
        OnboardingStage.Onboarding -> VideoStandard.ONBOARDING
        OnboardingStage.RemoveBgTransparent -> VideoStandard.REMOVE_BG
        else -> VideoStandard.STANDARD
    }
    // Each loader gets the view model and this scope, and async starts it at once, so all three
    // run concurrently.
    val localeAnswer = async { LocaleLoader(this@offersLoader)(this) }
    val paywallDeferred = async { PaywallTypeLoader(this@offersLoader, videoStandard)(this) }
    val productsDeferred = async { ProductDetailsLoader(this@offersLoader, sink)(this) }

    val paywallType = paywallDeferred.await()
    val subscriptionResolver = if (paywallType == null) {
        // LAZY keeps the collector idle until start() is called after the placeholder is sunk, so
        // its output cannot come before the placeholder. As a child of this scope, it also keeps
        // the function from returning until it finishes.
        launch(start = CoroutineStart.LAZY) {
            ProductSelectionCollector(this@offersLoader, videoStandard, sink)(this)
        }
    } else null

    // Both the trial flag and the eligibility filter below take this result.
    val isNewUser = subscriptionsManager.isSubscriptionActive()
    // The locale answer is only needed during onboarding.
    val mainGoalId = if (videoStandard != VideoStandard.ONBOARDING) {
        // Cancelling the unused load stops its work; mainGoalId stays null outside onboarding.
        localeAnswer.cancel()
        null
    } else {
        localeAnswer.await()
    }
    // With no paywall type, the URI passed is null.
    val config = VideoUiConfig(videoStandard, mainGoalId, paywallType?.uri)
    val threeTypesGroup = splitTestManager.getTaskStatus(ItemRef.THREE_SUBSCRIPTION_TYPES)
    // Only group B turns the option on; any other status leaves it off.
    val threeSubscriptionTypes = threeTypesGroup == OnboardingResult.B
    val closeDelayGroup = splitTestManager.getTaskStatus(ItemRef.PAYWALL_CLOSE_DELAY)
    val paywallCloseDelay = closeDelayGroup == OnboardingResult.B
    // The placeholder rows carry empty formatted prices, and the monthly row is the popular one.
    val placeholderRows = mutableListOf(
        SubscriptionOffer(
            productId = "lift-pro-weekly-3-99",
            productName = "weekly",
            basePlanId = "weekly",
            tags = emptyList(),
            phases = listOf(
                PricingPhase(
                    currency = Currency.getInstance("USD"),
                    amount = BigDecimal.valueOf(3.99),
                    billingCycleCount = 0,
                    billingPeriod = DatePeriod(days = 7),
                    formattedPrice = "",
                )
            ),
            type = OfferType.Weekly,
            isPopular = false,
        ),
        SubscriptionOffer(
            productId = "lift-pro-monthly",
            productName = "monthly",
            basePlanId = "monthly",
            tags = emptyList(),
            phases = listOf(
                PricingPhase(
                    currency = Currency.getInstance("USD"),
                    amount = BigDecimal.valueOf(9.99),
                    billingCycleCount = 0,
                    billingPeriod = DatePeriod(months = 1),
                    formattedPrice = "",
                )
            ),
            type = OfferType.Monthly,
            isPopular = true,
        ),
    )
    if (threeSubscriptionTypes) {
        placeholderRows.add(
            SubscriptionOffer(
                productId = "lift-3months",
                productName = "3months",
                basePlanId = "3months",
                tags = emptyList(),
                phases = listOf(
                    PricingPhase(
                        currency = Currency.getInstance("USD"),
                        amount = BigDecimal.valueOf(24.99),
                        billingCycleCount = 0,
                        billingPeriod = DatePeriod(months = 3),
                        formattedPrice = "",
                    )
                ),
                type = OfferType.ThreeMonths,
                isPopular = false,
                )
        )
    }
    // The third row, when added above, ends up last in this snapshot.
    val subscriptions = placeholderRows.toImmutableList()
    sink(
        SubscriptionsPlaceholder(
            offers = subscriptions,
            videoUiConfig = config,
            showTrial = isNewUser,
            showCloseButtonWithDelay = paywallCloseDelay,
            showThreeSubscriptionOptions = threeSubscriptionTypes,
        )
    )
    subscriptionResolver?.start()
    // A null product result ends the loader here, but the scope still waits for the collector if
    // it was started.
    val productDetails = productsDeferred.await() ?: return@coroutineScope
    // Null offer details become an empty list. Offers that fail conversion are dropped before the
    // eligibility filter runs.
    val offers = (productDetails.subscriptionOfferDetails ?: emptyList())
        .asSequence()
        .mapNotNull { it.toSubscriptionOffer(productDetails) }
        .filter { it.isEligible(isNewUser, threeSubscriptionTypes) }
        .sortedWith(
            if (threeSubscriptionTypes) {
                // ThreeMonths is ranked only when the three-option split test is on.
                compareByOrder(
                    { it.type },
                    arrayOf(OfferType.MonthlyTrial, OfferType.Weekly, OfferType.Monthly, OfferType.ThreeMonths)
                )
            } else {
                compareByOrder(
                    { it.type },
                    arrayOf(OfferType.MonthlyTrial, OfferType.Weekly, OfferType.Monthly)
                )
            }
        )
        .toList()
    // The selected index is the first popular offer, or else the last index. For example, three
    // offers with none popular give 2, and an empty list gives -1.
    sink(
        SubscriptionsLoaded(
            productDetails = productDetails,
            offers = offers,
            videoUiConfig = config,
            showTrial = isNewUser,
            showThreeSubscriptionOptions = threeSubscriptionTypes,
            showCloseButtonWithDelay = paywallCloseDelay,
            selectedOfferIndex = offers
                .indexOfFirst { it.isPopular }
                .takeIf { it >= 0 }
                ?: (offers.size - 1)
        )
    )
}
