/*
 * Effect asking to open the web page of a given survey.
 */
package survey.screen

import app.survey.stats.SurveyId

data class OpenSurvey(val survey: SurveyId, val url: String) : SurveyEffect
