package subscription

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase as StorePhase
import kotlinx.datetime.DatePeriod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class SubscriptionOffersTest {
    private fun details(basePlanId: String, offerId: String?, vararg phases: StorePhase) =
        ProductDetails.SubscriptionOfferDetails(
            basePlanId, offerId, "token", listOf("tag"), ProductDetails.PricingPhases(phases.toList()),
        )

    private val product = ProductDetails("lift-pro", "subs", "Pro", emptyList())

    @Test
    fun storeOffersBecomeTheAppsOffers() {
        val trial = SubscriptionOffers.createOffer(
            product,
            details(
                "lift-pro-yearly", "lift-pro-yearly-3trial",
                StorePhase("Free", 0, "USD", "P3D", 1),
                StorePhase("$59.99", 59_990_000, "USD", "P1Y", 0),
            ),
            OfferType.Yearly, null,
        )
        assertTrue(trial.isTrial)
        assertEquals(OfferType.Yearly, trial.trialBaseType)
        assertEquals("50", trial.discount)
        assertFalse(trial.isPopular)
        assertEquals(BigDecimal("59.99"), trial.phases[1].amount)
        assertEquals(DatePeriod(years = 1), trial.phases[1].billingPeriod)

        val monthly = SubscriptionOffers.createOffer(
            product, details("lift-pro-monthly", null, StorePhase("$9.99", 9_990_000, "USD", "P1M", 0)),
            OfferType.Monthly, null,
        )
        assertTrue(monthly.isPopular)
        assertFalse(monthly.isTrial)
        assertEquals(null, monthly.discount)

        // A period counted in hours is no billing period.
        assertThrows(IllegalArgumentException::class.java) {
            SubscriptionOffers.createOffer(
                product, details("lift-pro-monthly", null, StorePhase("$1", 1_000_000, "USD", "PT1H", 0)),
                OfferType.Monthly, null,
            )
        }
    }
}
