/*
 * Gives Survey a companion whose serializer() returns SurveyId.cachedSerializer's value.
 */
package com.landetia.android.app.core.model.survey

import app.survey.stats.SurveyId
import kotlinx.serialization.KSerializer

class `Survey$Companion` {
    fun serializer(): KSerializer<*> = SurveyId.cachedSerializer.value
}
