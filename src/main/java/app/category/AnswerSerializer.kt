/*
 * Hand-written serializer that treats Answer as a single id string: the descriptor declares one
 * required id element, and childSerializers returns the String serializer that matches it.
 */
package app.category

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AnswerSerializer : GeneratedSerializer<Answer> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.landetia.android.app.feature.onboarding.core.model.Answer") {
            element("id", String.serializer().descriptor, isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): Answer {
        // Reads the bare string through decodeInline and wraps it in Answer, so the id is the
        // whole encoded value.
        val id = decoder.decodeInline(descriptor).decodeString()
        return Answer(id)
    }

    override fun serialize(encoder: Encoder, value: Answer) {
        // Mirrors deserialize, so an encoded Answer reads back with an equal id.
        encoder.encodeInline(descriptor).encodeString(value.id)
    }

}
