/*
 * Defines two pressed events: a LaunchStage-based AnalyticsEvent and a PopupEvent that holds only
 * a SurveyId.
 */
package app.analytics.events2

import app.survey.stats.SurveyId

data class PopupPressed(
    val context: LaunchStage,
    val productId: String,
    val premiumFeatures: List<Any>,
    val premiumTemplate: String?,
) : AnalyticsEvent

data class PopupPressed2(val surveyId: SurveyId): PopupEvent
