package app.analytics

import app.analytics.events2.AnalyticsEvent

/** The place of a questionnaire page, counted from 0. */
data class PageIndex(val index: Int)

/** A questionnaire page shown (OnboardingScreens.PromotionScreen). */
data class OnboardingPageViewed(val page: PageIndex) : AnalyticsEvent
