/*
 * Handles a CloseAction by logging the close and writing counter value 0, but only when the action
 * carries a survey. CollectFloatContinuationB is sent in both cases.
 */
package survey.screen

import app.analytics.events2.SurveyPopupClosed
import app.counter.CounterUpdate
import app.counter.SurveyDataSource
import app.reel.sink.Sink

suspend fun resolveSurvey(sink: Sink, effect: SurveyEffect, viewModel: SurveyViewModel) {
        effect as CloseAction
       (effect.survey?.let {
            viewModel.analytics.track(SurveyPopupClosed(surveyId = it))
            (viewModel.surveyRepository.dataSource as SurveyDataSource).counterStore.update(CounterUpdate(it, 0))
        })

        // Sent even when the survey is null and nothing was tracked.
        viewModel.sendEffect(CollectFloatContinuationB)

}
