/*
 * Runs one purchase attempt for a StartSubscribeFlow event. If the launch context is known, it
 * tracks a press, and it checks that the network is ready. It then calls the billing manager's
 * fetchProducts with the event's product details and the offer token. That call returns either a
 * BillingError or a purchase state. An error is named for analytics, logged and answered with
 * PaywallSink2. Of the purchase states, only finished and purchased act, and both end by sending
 * CloseClicked to the sink.
 */
package app.paywall

import app.analytics.events2.InAppPurchase
import app.analytics.events2.PaymentError
import app.analytics.events2.PopupPressed
import app.connectivity.awaitReadyDefault
import app.billing3.BillingError
import app.billing3.ProductDetailsRequest
import app.billing3.PurchaseFinished
import app.billing3.PurchaseIdle
import app.billing3.PurchasePending
import app.billing3.Purchased
import app.log.Logger2
import app.navigation.PremiumPopUpRoute
import app.reel.sink.Sink
import arrow.core.Either
import java.math.BigDecimal
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull

@Suppress("UNCHECKED_CAST")
class PurchaseFlow(
    private val viewModel: PremiumPopUpViewModel,
    private val event: StartSubscribeFlow,
) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) {
        val subscription = event.subscription
        val presentation = PremiumPopUpRoute.parseLaunchContext(viewModel.savedStateHandle)
        if (presentation != null) {
            viewModel.analytics.track(
                PopupPressed(
                    context = presentation.toLaunchStage(),
                    productId = subscription.toAssetPath(),
                    premiumFeatures = PremiumPopUpRoute.parseExportTemplateIds(viewModel.savedStateHandle)
                        ?.toAssetKinds().orEmpty(),
                    premiumTemplate = PremiumPopUpRoute.parsePremiumTemplate(viewModel.savedStateHandle)
                )
            )
        }
        // When awaitReadyDefault returns false, OfflineError is sent as a one-off effect.
        if (!viewModel.connectionManager.awaitReadyDefault()) {
            viewModel.sendEffect(OfflineError)
        }
        val result =
            viewModel.billingRepository.fetchProducts(
                listOf(
                    ProductDetailsRequest(
                        details = event.productDetails,
                        offerToken = subscription.offerToken,
                    )
                )
            )
        (result as Either<BillingError, Any>).fold(
            ifLeft = { status ->
                // Play Billing response codes
                val errorType = when {
                    // Codes are checked in order and the first match wins; for example, status 1
                    // gives USER_CANCELED. If no code matches, errorType stays null, so no
                    // PaymentError is tracked. The error is still logged and PaywallSink2 is still
                    // sent.
                    status.status.isSameStatus(-1) -> "SERVICE_DISCONNECTED"
                    status.status.isSameStatus(2) -> "SERVICE_UNAVAILABLE"
                    status.status.isSameStatus(3) -> "BILLING_UNAVAILABLE"
                    status.status.isSameStatus(4) -> "ITEM_UNAVAILABLE"
                    status.status.isSameStatus(5) -> "DEVELOPER_ERROR"
                    status.status.isSameStatus(6) -> "ERROR"
                    status.status.isSameStatus(1) -> "USER_CANCELED"
                    status.status.isSameStatus(-2) -> "FEATURE_NOT_SUPPORTED"
                    status.status.isSameStatus(7) -> "ITEM_ALREADY_OWNED"
                    status.status.isSameStatus(8) -> "ITEM_NOT_OWNED"
                    status.status.isSameStatus(12) -> "NETWORK_ERROR"
                    else -> null
                }
                if (errorType != null) {
                    // Like the press event, this is tracked only when the launch context parses.
                    PremiumPopUpRoute.parseLaunchContext(viewModel.savedStateHandle)?.let { screen ->
                        viewModel.analytics.track(
                            PaymentError(
                                errorType,
                                screen.toLaunchStage(),
                                subscription.toAssetPath()
                            )
                        )
                    }
                }
                Logger2.e("Billing flow error: $status", "PremiumPopUpViewModel")
                sink(PaywallSink2)
            },
            ifRight = { value ->
                Logger2.e("Billing flow result: $value", "PremiumPopUpViewModel")
                when (value) {
                    // Idle and pending do nothing, so the pop-up stays open and the sink gets no
                    // event.
                    PurchaseIdle -> {}
                    // Finished reports the offers and closes, but skips Opened, revenue tracking
                    // and the wait below.
                    PurchaseFinished -> {
                        viewModel.reportOffersShown(event.subscription, event.subscriptions.items)
                        sink(CloseClicked)

                    }

                    PurchasePending -> {}
                    is Purchased -> {
                        viewModel.sendEffect(Opened)
                        viewModel.reportOffersShown(subscription, event.subscriptions.items)
                        // Revenue comes from the first phase whose amount is not BigDecimal.ZERO,
                        // falling back to the last phase. For example, a free trial followed by
                        // 4.99 tracks 4.99. With no phases, nothing is tracked.
                        val phase = subscription.phases.find { it.amount != BigDecimal.ZERO }
                            ?: subscription.phases.lastOrNull()
                        if (phase != null) {
                            viewModel.analytics.track(
                                InAppPurchase(
                                    value = phase.amount,
                                    currency = phase.currency,
                                )
                            )
                        }
                        // Waits at most 10 seconds for FirstValueCollector, run inside the
                        // timeout's scope. On timeout its result is dropped, and Closed and
                        // CloseClicked still follow.
                        withTimeoutOrNull(10.seconds) { FirstValueCollector(viewModel)(this) }
                        viewModel.sendEffect(Closed)
                        sink(CloseClicked)
                    }
                }
            }
        )
    }
}
