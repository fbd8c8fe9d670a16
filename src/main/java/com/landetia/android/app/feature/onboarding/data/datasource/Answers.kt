/*
 * Gives Answers a companion whose serializer() returns AnswersSerializer.
 */
package com.landetia.android.app.feature.onboarding.data.datasource

import kotlinx.serialization.KSerializer
import onboarding.config.AnswersSerializer

class `Answers$Companion` {
    fun serializer(): KSerializer<*> = AnswersSerializer
}
