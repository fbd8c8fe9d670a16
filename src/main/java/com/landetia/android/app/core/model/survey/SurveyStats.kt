/*
 * Gives SurveyStats a companion whose serializer() returns SurveyStatsSerializer.
 */
package com.landetia.android.app.core.model.survey

import app.survey.stats.SurveyStatsSerializer
import kotlinx.serialization.KSerializer

class `SurveyStats$Companion` {
    fun serializer(): KSerializer<*> = SurveyStatsSerializer
}
