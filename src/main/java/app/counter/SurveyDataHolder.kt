/*
 * Wraps a SurveyDataProvider in a single public, read-only property.
 */
package app.counter

class SurveyDataHolder(
    val dataSource: SurveyDataProvider
)
