/*
 * PopupEvent keyed by SurveyId whose toString prints the name PopupClosed instead of its class
 * name.
 */
package app.analytics.events2

import app.survey.stats.SurveyId

data class SurveyPopupClosed(
    val surveyId: SurveyId,
) : PopupEvent {
    override fun toString(): String = "PopupClosed(surveyId=$surveyId)"
}
