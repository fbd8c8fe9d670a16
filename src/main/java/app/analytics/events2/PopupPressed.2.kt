package app.analytics.events2

import app.survey.stats.SurveyId

/**
 * Implements PopupEvent rather than AnalyticsEvent directly, and carries only the survey id.
 */
data class PopupPressed(val surveyId: SurveyId): PopupEvent
