/*
 * Serializes Answers as a structure with one optional element, answers, using the map-based
 * serializer held in Answers.serializers. Encoding leaves the element out when it equals the
 * default, unless the format asks for defaults. Decoding handles both sequential and index-driven
 * formats and falls back to ClockProvider.EMPTY when the element is absent.
 */
package onboarding.config

import app.palette.ClockProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import options.ItemList

object AnswersSerializer : GeneratedSerializer<Answers> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.landetia.android.app.feature.onboarding.data.datasource.Answers", this, 1).apply {
            // Marked optional, so input without it is accepted and deserialize supplies the
            // default.
            addElement("answers", true)
        }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Answers) {
        val composite = encoder.beginStructure(this.descriptor)
        // Leaves answers out when it is ClockProvider.EMPTY and the format does not ask for
        // defaults, which is the same value deserialize restores.
        if (composite.shouldEncodeElementDefault(descriptor, index = 0) || value.answers != ClockProvider.EMPTY) {
            composite.encodeSerializableElement(this.descriptor, index = 0, Answers.serializers[0] as KSerializer<ItemList<*>>, value.answers)
        }
        composite.endStructure(this.descriptor)
    }

    override fun deserialize(decoder: Decoder): Answers {
        val composite = decoder.beginStructure(this.descriptor)
        // Bit 0 is set once the "answers" element has been read
        var seen = 1
        var answers: ItemList<*>? = null
        // Sequential formats deliver every element in order, so the element is read directly and
        // seen stays 1.
        if (composite.decodeSequentially()) {
            answers = composite.decodeSerializableElement(this.descriptor, index = 0, Answers.serializers[0], answers) as ItemList<*>?
        } else {
            seen = 0
            val startLoop = true
            while (startLoop) {
                // Index-driven formats report elements until DECODE_DONE, and any index other than
                // 0 throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(this.descriptor)) {
                    DECODE_DONE -> break
                    else -> when (index) {
                        0 -> {
                            answers = composite.decodeSerializableElement(this.descriptor, index = 0, Answers.serializers[0], answers) as ItemList<*>?
                            seen = 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        composite.endStructure(this.descriptor)
        // If answers never appeared (for example, input {} leaves seen at 0), EMPTY is used;
        // otherwise the decoded value is taken.
        return Answers(
            answers = if ((seen and 1) == 0) ClockProvider.EMPTY else answers!!
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Answers.serializers[0])
}
