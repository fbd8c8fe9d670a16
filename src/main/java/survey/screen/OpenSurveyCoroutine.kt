/*
 * Handles an OpenSurvey effect: logs the press, writes counter value 2 for its survey, opens its
 * URL in the browser, then sends CollectFloatContinuationB.
 */
package survey.screen

import app.analytics.events2.PopupPressed2
import app.counter.CounterUpdate
import app.counter.SurveyDataSource
import app.reel.sink.Sink

suspend fun openSurveyEffect(sink: Sink, effect: SurveyEffect, viewModel:SurveyViewModel) {
        // The cast throws ClassCastException for any other effect type.
        effect as OpenSurvey
        viewModel.analytics.track(PopupPressed2(effect.survey))
        (viewModel.surveyRepository.dataSource as SurveyDataSource).counterStore.update(CounterUpdate(effect.survey, 2))
        viewModel.browserManager.open(effect.url)
        viewModel.sendEffect(CollectFloatContinuationB)
}
