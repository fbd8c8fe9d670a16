/*
 * Turns a store offer into a SubscriptionOffer. createOffer converts each store pricing phase into
 * a PricingPhase, looks up any discount for the offer type and derives the popularity and trial
 * fields. The toSubscriptionOffer extension picks the offer type from the base plan id before
 * calling it.
 */
package subscription

import com.android.billingclient.api.ProductDetails
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DateTimePeriod
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentSetOf
import java.math.BigDecimal
import java.util.Currency

object SubscriptionOffers {
    val monthlyProductIds = persistentSetOf("lift-pro-monthly")
    /**
     * A type with no entry, such as Monthly, gets a null discount; an entry with an empty string
     * gives an empty, non-null one.
     */
    val specialOfferDetails = persistentMapOf(OfferType.Yearly to SpecialOfferDetails( "lift-pro-yearly-3trial", "50"),OfferType.ThreeMonths to SpecialOfferDetails( "3dtrial-for-3months", ""),OfferType.MonthlyTrial to SpecialOfferDetails( "3d-trial-for-monthly-sub", ""))


    fun createOffer(
        productDetails: ProductDetails,
        offerDetails: ProductDetails.SubscriptionOfferDetails,
        offerType: OfferType,
        trialBaseType: OfferType?
    ): SubscriptionOffer {
        val offer = specialOfferDetails[offerType]
        val tags = offerDetails.offerTags
        val phases = offerDetails.pricingPhases.pricingPhaseList.map { suborder ->
            val currency = Currency.getInstance(suborder.priceCurrencyCode)
            // Micros to units: 59,990,000 / 1,000,000 gives 59.99, and 60,000,000 gives 60 at
            // scale 0.
            val amount = BigDecimal.valueOf(suborder.priceAmountMicros).divide(BigDecimal.valueOf(1_000_000L))
            val billingPeriod = DateTimePeriod.parse(suborder.billingPeriod)
            // Only a period with no time part parses to a DatePeriod, so a period with hours
            // throws and aborts the whole offer.
            if (billingPeriod !is DatePeriod) {
                throw IllegalArgumentException("Period $billingPeriod (parsed from string ${suborder.billingPeriod}) is not date-based")
            }
            val formattedPrice = suborder.formattedPrice
            val billingCycleCount = suborder.billingCycleCount

            PricingPhase(currency, amount, billingCycleCount, billingPeriod, formattedPrice)
        }
        // Base plan ids are checked against product ids, so only the lift-pro-monthly plan is
        // marked popular.
        val isPopular = monthlyProductIds.contains(offerDetails.basePlanId)
        val discount = offer?.discountPercents
        // isTrial is true for any offer that has an offerId. trialBaseType falls back to
        // offerType, so only a monthly trial gets Monthly.
        return SubscriptionOffer(productDetails.productId, productDetails.name, offerDetails.basePlanId, offerDetails.offerId, offerDetails.offerToken, tags, phases, offerType, isPopular, discount, offerDetails.offerId != null, trialBaseType ?: offerType)
    }


}

/**
 * The app's offer for one offer of the store's subscription product, by its base plan (the plan
 * ids and types kotlinx.coroutines.future.b_2's kind 10 maps); null for a plan the app does not
 * sell, and for the trial plan without a trial offer.
 */
fun ProductDetails.SubscriptionOfferDetails.toSubscriptionOffer(product: ProductDetails): SubscriptionOffer? =
    when (basePlanId) {
        "lift-pro-weekly-3-99" -> SubscriptionOffers.createOffer(product, this, OfferType.Weekly, null)
        "lift-pro-monthly" -> SubscriptionOffers.createOffer(product, this, OfferType.Monthly, null)
        "lift-pro-yearly" -> SubscriptionOffers.createOffer(product, this, OfferType.Yearly, null)
        "lift-3months" -> SubscriptionOffers.createOffer(product, this, OfferType.ThreeMonths, null)
        "lift-pro-monthly-3d-trial" ->
            if (offerId != null) SubscriptionOffers.createOffer(product, this, OfferType.MonthlyTrial, OfferType.Monthly) else null
        else -> null
    }
