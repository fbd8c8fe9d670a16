/*
 * Result carrying the subscription whose management screen gets opened.
 */
package app.billing

data class NavigateToManagementScreenResult(
    val subscription: SubscriptionUI,
) : SubscriptionResult
