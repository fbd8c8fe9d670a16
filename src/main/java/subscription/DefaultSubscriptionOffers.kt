/*
 * Exposes a default offer index of 0 and, when the object is first used, builds one yearly offer
 * priced at 59.99 USD with a single one-year pricing phase.
 */
package subscription

import kotlinx.datetime.DatePeriod
import java.math.BigDecimal
import java.util.Currency

object DefaultSubscriptionOffers {
  val DEFAULT_INDEX: Int = 0

  init {
    val currency = Currency.getInstance("USD")
    // BigDecimal.valueOf(double) goes through the double's shortest decimal text, so the amount is
    // exactly 59.99.
    val amount = BigDecimal.valueOf(59.99)
    val period = DatePeriod(years = 1)
    val format = ""

    // Builds a sample yearly offer; the result is not stored
    SubscriptionOffer(
      productId = "lift-pro-yearly",
      productName = "yearly",
      tags = emptyList(),
      phases = listOf(PricingPhase(currency, amount, 0, period, format)),
      type = OfferType.Yearly,
      isPopular = false
    )
  }
}
