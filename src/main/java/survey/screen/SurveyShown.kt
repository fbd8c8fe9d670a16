/*
 * Effect reporting that the pop-up for a given survey was shown.
 */
package survey.screen

import app.survey.stats.SurveyId

data class SurveyShown(val survey: SurveyId) : SurveyEffect
