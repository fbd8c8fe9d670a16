/*
 * Screen event asking to open a subscription's management screen.
 */
package app.billing

data class NavigateToManagementScreenEvent(
    val subscription: SubscriptionUI,
) : SubscriptionEvent
