package app.navigation

/**
 * Where the premium pop-up was opened from; its route carries the ordinal, and the paywall's
 * mappers read the stages in this order.
 */
enum class OnboardingStage {
    Onboarding,
    Launch,
    Export,
    AccessSubscription,
    RemoveBgTransparent,
}
