package app.analytics.events2

import app.survey.stats.SurveyId

/**
 * As a data class, two shows of the same survey compare equal.
 */
data class PopupShown(val surveyId: SurveyId): PopupEvent
