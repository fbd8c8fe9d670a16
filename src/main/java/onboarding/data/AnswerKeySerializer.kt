package onboarding.data

import app.category.Question
import app.category.QuestionSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

/**
 * A [Question] as the key of the saved answers' map. A map key is written as a string, so the
 * question (its id and its variants) is kept as its own JSON text and read back equal to the one
 * that was saved.
 */
object AnswerKeySerializer : KSerializer<Question> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("onboarding.data.AnswerKey", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Question) =
        encoder.encodeString(Json.encodeToString(QuestionSerializer, value))

    override fun deserialize(decoder: Decoder): Question =
        Json.decodeFromString(QuestionSerializer, decoder.decodeString())
}
