package app.dialog

/**
 * The reels maker's close, published on its close bus (the graph's 118) as it closes; the survey opener
 * (SurveyDialogService, its DialogEventLambda "Reels closed") then checks whether to offer the survey.
 */
data object DialogEvent
