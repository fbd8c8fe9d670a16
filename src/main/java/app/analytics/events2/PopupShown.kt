/*
 * Defines a LaunchStage-based AnalyticsEvent for shown popups and a separate PopupEvent keyed only
 * by SurveyId.
 */
package app.analytics.events2

import app.survey.stats.SurveyId

data class PopupShown(
    val context: LaunchStage,
    val availableProducts: List<Any>,
    val premiumFeatures: List<Any>,
    val premiumTemplate: String?,
) : AnalyticsEvent

data class SurveyPopupShown(val surveyId: SurveyId): PopupEvent
