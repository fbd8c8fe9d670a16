/*
 * A Survey child addressed by an integer id, serialized as "id".
 */
package app.backend.serializers

import kotlinx.serialization.Serializable

@Serializable(SurveyByIdSerializer::class)
data class SurveyById(
    val survey: Survey = Survey(),
    val surveyId: Int
)
