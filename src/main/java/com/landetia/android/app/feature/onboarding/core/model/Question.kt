/*
 * Gives Question a companion whose serializer() returns QuestionSerializer.
 */
package com.landetia.android.app.feature.onboarding.core.model

import app.category.QuestionSerializer
import kotlinx.serialization.KSerializer

class `Question$Companion` {
    fun serializer(): KSerializer<*> = QuestionSerializer
}
