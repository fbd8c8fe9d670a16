package app.counter

/** The store of the survey counters that SurveyDataHolder hands to the survey screen (SurveyDataSource). */
interface SurveyDataProvider
