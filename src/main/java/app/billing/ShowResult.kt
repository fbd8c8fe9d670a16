/*
 * Result that carries a single subscription for the screen.
 */
package app.billing

data class ShowResult(
    val subscription: SubscriptionUI
) : SubscriptionResult
