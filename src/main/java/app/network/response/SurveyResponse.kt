/*
 * Serializable holder of a single url, encoded by SurveyResponseSerializer.
 */
package app.network.response

import kotlinx.serialization.Serializable

@Serializable(SurveyResponseSerializer::class)
data class SurveyResponse(val url: String)
