package app.analytics.events2

/** The subscription status set as a user property; the router labels it by position. */
enum class SubscriptionState {
    Freemium,
    Trial,
    Premium,
    PremiumCanceled,
    PremiumRefund,
}
