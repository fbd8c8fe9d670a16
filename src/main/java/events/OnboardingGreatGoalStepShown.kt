package events

import app.analytics.events2.AnalyticsEvent

/** Carries nothing; the router reports it as "Onboarding great goal step shown". */
object OnboardingGreatGoalStepShown : AnalyticsEvent
