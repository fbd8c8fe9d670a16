package survey.screen

import app.analytics.events2.PopupShown2
import app.counter.CounterUpdate
import app.counter.SurveyDataSource
import app.reel.sink.Sink

suspend fun surveyShownEffect(sink: Sink, effect: SurveyEffect, viewModel: SurveyViewModel) {
        effect as SurveyShown
        // Logs PopupShown2 and writes counter value 1 for this survey. It sends no follow-up
        // effect.
        viewModel.analytics(PopupShown2(effect.survey))
        (viewModel.surveyRepository.dataSource as SurveyDataSource).counterStore.update(CounterUpdate(effect.survey, 1))
}
