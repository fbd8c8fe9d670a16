/*
 * Serves as both state factory and effect mapper for the survey screen, choosing its role from a
 * mode fixed at construction. In mode 0 it takes the sink, sends SurveySubmitClicked at once, and
 * reads the url and survey arguments from saved state to build SurveyState. In any other mode it
 * wraps each SurveyEffect in a RunnableEffect, whose body passes its own sink to the matching
 * suspend handler.
 */
package survey.screen

import app.reel.sink.RunnableEffect
import app.reel.sink.Sink
import app.survey.stats.SurveyId
import java.net.URLDecoder

// Mode 0 builds the initial state from the saved arguments; any other mode maps an effect to its runner.
class SurveyLambda(private val viewModel: SurveyViewModel,
                   private val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val dataFlow = p1 as Sink
                // The pop-up opens: it counts as shown, or closes when it has no survey to show.
                dataFlow(SurveySubmitClicked)
                val url = viewModel.savedStateHandle.get<String>("url")
                    ?.let { URLDecoder.decode(it, "utf-8") } ?: ""
                val surveyId = viewModel.savedStateHandle
                    .let {
                        // The argument is an index into SurveyId.entries: "1" picks the second
                        // entry, and non-numeric or out-of-range text gives a null survey.
                        it.get<String>("survey")
                            ?.let { surveyId -> surveyId.toIntOrNull() }
                            ?.let { surveyId -> SurveyId.entries.getOrNull(surveyId) }
                    }
                return SurveyState(
                    url = url,
                    survey = surveyId,
                    sink = dataFlow
                )
            }

            else -> {
                // Input that is not a SurveyEffect throws ClassCastException.
                val function = p1 as SurveyEffect

                return when (function) {
                    is CloseAction -> RunnableEffect {
                        resolveSurvey(
                            it,
                            function,
                            viewModel
                        )
                    }
                    is OpenSurvey -> RunnableEffect { openSurveyEffect(it, function, viewModel) }
                    is SurveyShown -> RunnableEffect {
                        surveyShownEffect(
                            it,
                            function,
                            viewModel
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

            }
        }
    }
}
