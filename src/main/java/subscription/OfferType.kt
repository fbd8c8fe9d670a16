package subscription

/**
 * The kind of a subscription offer (SubscriptionOffer.type): its billing period, and whether it
 * starts with a trial.
 */
enum class OfferType {
    Weekly,
    Monthly,
    MonthlyTrial,
    ThreeMonths,
    Yearly,
}
