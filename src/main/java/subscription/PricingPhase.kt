/*
 * Holds one pricing phase of an offer: its currency, amount, cycle count, billing period and
 * display price. Equality and hashing cover all five fields, so SubscriptionOffer can compare its
 * phase lists element by element.
 */
package subscription

import kotlinx.datetime.DatePeriod
import java.math.BigDecimal
import java.util.Currency

class PricingPhase (
    val currency: Currency,
    val amount: BigDecimal,
    val billingCycleCount: Int,
    val billingPeriod: DatePeriod,
    val formattedPrice: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PricingPhase) return false

        if (currency != other.currency) return false
        // BigDecimal.equals also compares scale, so an amount of 60 and one of 60.00 make phases
        // unequal.
        if (amount != other.amount) return false
        if (billingCycleCount != other.billingCycleCount) return false
        if (billingPeriod != other.billingPeriod) return false
        if (formattedPrice != other.formattedPrice) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currency.hashCode()
        result = 31 * result + amount.hashCode()
        // The cycle count is an Int, so it is added to the hash as is.
        result = 31 * result + billingCycleCount
        result = 31 * result + billingPeriod.hashCode()
        result = 31 * result + formattedPrice.hashCode()
        return result
    }

    override fun toString(): String {
        return "Phase(" + "currency=" + currency + ", amount=" + amount + ", billingCycleCount=" + billingCycleCount + ", billingPeriod=" + billingPeriod + ", formattedPrice=" + formattedPrice + ")"
    }
}
