package survey.screen

/** The survey's signal to its screen, sent through SurveyViewModel.sendEffect: the pop-up closes. */
data object CollectFloatContinuationB
