/*
 * Gives Answer a companion whose serializer() returns AnswerSerializer.
 */
package com.landetia.android.app.feature.onboarding.core.model

import app.category.AnswerSerializer
import kotlinx.serialization.KSerializer

class `Answer$Companion` {
    fun serializer(): KSerializer<*> = AnswerSerializer
}
