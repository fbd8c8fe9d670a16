/*
 * Holds the survey screen's decoded URL, its optional survey id and its event sink.
 */
package survey.screen

import app.reel.sink.Sink
import app.survey.stats.SurveyId

data class SurveyState(
    val url: String,
    val survey: SurveyId?,
    val sink: Sink
) {
    override fun toString(): String = "State(url=$url, survey=$survey, sink=$sink)"
}
