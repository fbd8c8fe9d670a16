package app.enums

/** The group a user is in for a split test (A is the control group, the default where none is stored). */
enum class OnboardingResult {
    A, B, C, D, E,
}
