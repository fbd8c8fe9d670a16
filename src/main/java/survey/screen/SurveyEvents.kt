package survey.screen

/** The survey pop-up was dismissed: the survey closes without being taken. */
data object SurveyDismissed : SurveyAction

/** The user chose to take the survey: its link opens. */
data object SurveyContinueClicked : SurveyAction

/** The pop-up is up: with a survey and its link it counts as shown, else it closes at once. */
data object SurveySubmitClicked : SurveyAction
