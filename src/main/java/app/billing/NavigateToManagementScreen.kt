/*
 * A SubscriptionState value that carries one SubscriptionUI and is compared by value.
 */
package app.billing

data class NavigateToManagementScreen(val subscription: SubscriptionUI) : SubscriptionState
