package survey.screen

/** An effect of the survey screen: CloseAction, OpenSurvey or SurveyShown, run by SurveyLambda. */
interface SurveyEffect
