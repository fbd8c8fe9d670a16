package app.enums

/**
 * The app's split tests, each stored under its [id] (the backend's id of the test) with its [label]
 * as the stored entry's name.
 */
enum class ItemRef(val id: Int, val label: String) {
    ONBOARDING_TEMPLATES_AND_ANALYZING(1, "onboarding_templates_and_analyzing"),
    ONBOARDING_WITH_FEATURES(2, "onboarding_with_features"),
    ANALYZING_SCREEN(3, "analyzing_screen"),
    THREE_SUBSCRIPTION_TYPES(4, "three_subscription_types"),
    PAYWALL_CLOSE_DELAY(5, "paywall_close_delay"),
}
