/*
 * A serializable question with a required id, whose answer variants default to ClockProvider.Empty
 * when absent.
 */
package app.category

import app.palette.ClockProvider
import app.serial.CollectionSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import options.ItemList

@Serializable
data class Question(
    val id: String,

    val variants: ItemList<Answer> = ClockProvider.Empty
) {
    companion object {
        /**
         * Indexed like the fields: id needs no custom serializer, and QuestionSerializer reads
         * slot 1 with !!.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            CollectionSerializer(AnswerSerializer, 0)

        )
    }
}
