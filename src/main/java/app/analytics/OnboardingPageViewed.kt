package app.analytics

import app.analytics.events2.AnalyticsEvent
import events.CallbackOverlay

/** The place of a questionnaire page, counted from 0. */
data class PageIndex(val index: Int)

/**
 * A questionnaire page shown (OnboardingScreens.PromotionScreen): the router's "onboarding step N shown"
 * (events.CallbackOverlay), its step one more than the page's place, as StepCompleted counts the steps.
 */
fun OnboardingPageViewed(page: PageIndex): AnalyticsEvent = CallbackOverlay(page.index.toUInt() + 1u)
