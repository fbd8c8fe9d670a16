/*
 * Empty resource type; SurveySerializer tags it with path /survey.
 */
package app.backend.serializers

import kotlinx.serialization.Serializable

@Serializable(SurveySerializer::class)
class Survey {
}
