/*
 * Wraps the onboarding answers in a single ItemList field that defaults to ClockProvider.EMPTY,
 * and sends its serialization through AnswersSerializer.
 */
package onboarding.config

import app.palette.ClockProvider
import app.serialization.AnswerValueSerializer
import app.serialization.MapWrapperSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import onboarding.data.AnswerKeySerializer
import options.ItemList

@Serializable(with = AnswersSerializer::class)
data class Answers(
    val answers: ItemList<*> = ClockProvider.EMPTY,
) {
    companion object {
        /**
         * AnswersSerializer reads entry 0 for the answers element, which is a map from
         * AnswerKeySerializer keys to AnswerValueSerializer values.
         */
        @JvmField
        val serializers: Array<KSerializer<*>> = arrayOf(
            MapWrapperSerializer(MapSerializer(AnswerKeySerializer, AnswerValueSerializer()), 0),
        )
    }
}
