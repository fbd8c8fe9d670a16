package app.paywall

import subscription.SubscriptionOffer

/** Closes the paywall; carries the offers that were shown. */
data class Close(val offers: List<SubscriptionOffer>) : PaywallAction
