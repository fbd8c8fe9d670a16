/*
 * Builds billing-library ProductDetails from store-shaped JSON, wraps its one subscription offer
 * with SubscriptionOffers.createOffer, and checks what the resulting offer reports. phase makes
 * one pricing phase, store puts the given phases into one offer of one product, and offer hands
 * that product's only offer to createOffer. The test covers a yearly offer with a free trial
 * phase, a plain monthly base plan, and a billing period counted in hours that createOffer must
 * reject.
 */
package subscription

import com.android.billingclient.api.ProductDetails
import kotlinx.datetime.DatePeriod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject

@RunWith(RobolectricTestRunner::class)
class SubscriptionOffersTest {
    /**
     * Every phase is priced in USD, and priceAmountMicros is the price times one million, so
     * 59_990_000 stands for $59.99.
     */
    private fun phase(price: String, micros: Long, period: String, cycles: Int) = JSONObject()
        .put("formattedPrice", price).put("priceAmountMicros", micros).put("priceCurrencyCode", "USD")
        .put("billingPeriod", period).put("billingCycleCount", cycles).put("recurrenceMode", 1)

    // The store's product as the billing library reads it from the store's JSON.
    private fun store(basePlanId: String, offerId: String?, vararg phases: JSONObject): ProductDetails {
        val offer = JSONObject().put("basePlanId", basePlanId).put("offerIdToken", "token")
            .put("offerTags", JSONArray(listOf("tag"))).put("pricingPhases", JSONArray(phases.toList()))
        // The monthly cases pass null here, so the offerId key is left out of the JSON rather than
        // set to null.
        if (offerId != null) offer.put("offerId", offerId)
        val json = JSONObject().put("productId", "lift-pro").put("type", "subs").put("name", "Pro")
            .put("subscriptionOfferDetails", JSONArray(listOf(offer)))
        // The declared one-String constructor is not accessible from the test, hence isAccessible;
        // it receives the whole product JSON as text.
        return ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }.newInstance(json.toString())
    }

    /**
     * single() throws unless the product has exactly one offer, and store always builds exactly
     * one.
     */
    private fun offer(product: ProductDetails, type: OfferType) =
        SubscriptionOffers.createOffer(product, product.subscriptionOfferDetails!!.single(), type, null)

    @Test
    fun storeOffersBecomeTheAppsOffers() {
        // A free three-day phase that runs once, then $59.99 a year with a cycle count of 0.
        val trial = offer(
            store(
                "lift-pro-yearly", "lift-pro-yearly-3trial",
                phase("Free", 0, "P3D", 1),
                phase("$59.99", 59_990_000, "P1Y", 0),
            ),
            OfferType.Yearly,
        )
        assertTrue(trial.isTrial)
        assertEquals(OfferType.Yearly, trial.trialBaseType)
        assertEquals("50", trial.discount)
        assertFalse(trial.isPopular)
        // phases[1] is the paid phase: 59_990_000 micros / 1_000_000 gives 59.99, and P1Y becomes
        // DatePeriod(years = 1).
        assertEquals(BigDecimal("59.99"), trial.phases[1].amount)
        assertEquals(DatePeriod(years = 1), trial.phases[1].billingPeriod)

        // A single paid phase with no offer id: the offer counts as popular, has no trial and has
        // no discount.
        val monthly = offer(store("lift-pro-monthly", null, phase("$9.99", 9_990_000, "P1M", 0)), OfferType.Monthly)
        assertTrue(monthly.isPopular)
        assertFalse(monthly.isTrial)
        assertEquals(null, monthly.discount)

        // A period counted in hours is no billing period.
        assertThrows(IllegalArgumentException::class.java) {
            offer(store("lift-pro-monthly", null, phase("$1", 1_000_000, "PT1H", 0)), OfferType.Monthly)
        }
    }
}
