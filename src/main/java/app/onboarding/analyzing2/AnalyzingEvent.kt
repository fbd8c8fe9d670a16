package app.onboarding.analyzing2

/**
 * The analyzing screen's start-up effects, which EffectDispatcher (kind 20) runs: read the user's
 * main goal, and whether the screen's split test turns the animation on.
 */
sealed interface AnalyzingEvent

data object LoadGoal : AnalyzingEvent

data object LoadAnalyzingState : AnalyzingEvent
