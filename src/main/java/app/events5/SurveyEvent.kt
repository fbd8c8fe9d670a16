package app.events5

/**
 * The story editor's close, published on the stories maker's close bus (the graph's 108) as it closes; the survey
 * opener (SurveyDialogService, its SurveyEventLambda "Stories closed") then checks whether to offer the survey.
 */
data object SurveyEvent
