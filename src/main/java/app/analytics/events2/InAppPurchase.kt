/*
 * Analytics event for a BigDecimal amount with its Currency; equality uses BigDecimal.equals, so
 * 1.0 and 1.00 differ.
 */
package app.analytics.events2

import java.math.BigDecimal
import java.util.Currency

data class InAppPurchase(
    val value: BigDecimal,
    val currency: Currency
) : AnalyticsEvent
