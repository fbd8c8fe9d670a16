package app.processing

/**
 * An event of the onboarding questionnaire, the type [OnboardingReducer] reduces: the questions
 * loaded, an answer selected or unselected, the promotion state updated, and the navigation
 * signals.
 */
sealed interface ChannelForwarder
