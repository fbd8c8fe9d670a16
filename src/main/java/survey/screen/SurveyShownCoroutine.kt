package survey.screen

import app.analytics.events2.SurveyPopupShown
import app.counter.CounterUpdate
import app.counter.SurveyDataSource
import app.reel.sink.Sink

suspend fun surveyShownEffect(sink: Sink, effect: SurveyEffect, viewModel: SurveyViewModel) {
        effect as SurveyShown
        // Logs SurveyPopupShown and writes counter value 1 for this survey. It sends no follow-up
        // effect.
        viewModel.analytics.track(SurveyPopupShown(effect.survey))
        (viewModel.surveyRepository.dataSource as SurveyDataSource).counterStore.update(CounterUpdate(effect.survey, 1))
}
