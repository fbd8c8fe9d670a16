/*
 * Bundles ProductDetails, the offer list, the video config, three display flags and a selected
 * index as a CallbackOverlay. Nothing here checks selectedOfferIndex against the size of offers.
 */
package app.paywall

import com.android.billingclient.api.ProductDetails
import subscription.SubscriptionOffer

data class SubscriptionsLoaded(
    val productDetails: ProductDetails,
    val offers: List<SubscriptionOffer>,
    val videoUiConfig: VideoUiConfig,
    val showTrial: Boolean,
    val showThreeSubscriptionOptions: Boolean,
    val showCloseButtonWithDelay: Boolean,
    val selectedOfferIndex: Int
) : CallbackOverlay
