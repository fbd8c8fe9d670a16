/*
 * Serializes Question by hand as a two-element structure: a required id string and an optional
 * variants list handled by Question.serializers[1]. When the format allows sequential decoding,
 * decoding reads both elements in order. Otherwise it loops over element indices and records each
 * field it sees in a bit mask. After the structure closes, a missing id throws
 * MissingFieldException, and a missing variants falls back to ClockProvider.Empty. Encoding writes
 * id every time, and writes variants only when defaults are requested or the list differs from
 * Empty, which mirrors that fallback.
 */
package app.category

import app.palette.ClockProvider
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import options.ItemList

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object QuestionSerializer : GeneratedSerializer<Question> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.landetia.android.app.feature.onboarding.core.model.Question") {
            element("id", String.serializer().descriptor, isOptional = false)
            // Marked optional so a format may leave it out, in which case deserialize substitutes
            // ClockProvider.Empty.
            element("variants", Question.serializers[1]!!.descriptor, isOptional = true)
        }

    /**
     * The order must match the descriptor's element indices 0 and 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), Question.serializers[1]!!)

    override fun deserialize(decoder: Decoder): Question {
        val serializers = Question.serializers

        // Битовая маска прочитанных полей: 1 — id, 2 — variants
        var seen = 0
        // These are nullable vars because the lambda below assigns them. The casts after decoding
        // run only once the mask shows the field was read.
        var id: String? = null
        var variants: ItemList<Answer>? = null

        decoder.decodeStructure(descriptor) {
            // Sequential mode skips index lookup, so both elements are taken as present and read
            // in descriptor order.
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                variants = decodeSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    deserializer = serializers[1] as KSerializer<ItemList<Answer>>
                )
                // The value 3 sets both bits, so neither the missing-id check nor the Empty
                // fallback fires.
                seen = 3
            } else {
                var decode = true
                // Elements may arrive in any order or be repeated. The loop ends only at
                // DECODE_DONE, and any index other than 0 or 1 throws UnknownFieldException.
                while (decode) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> decode = false
                        0 -> {
                            id = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }

                        1 -> {
                            // Passing previousValue lets the collection serializer decide what to
                            // do when the variants key appears more than once.
                            variants = decodeSerializableElement(
                                descriptor = descriptor,
                                index = 1,
                                deserializer = serializers[1] as KSerializer<ItemList<Answer>>,
                                previousValue = variants
                            )
                            seen = seen or 2
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // For example, input holding only variants leaves seen = 2, and 2 and 1 is 0, so this
        // throws even though variants was read.
        if ((seen and 1) == 0) {
            throw MissingFieldException("id", descriptor.serialName)
        }

        // If bit 2 is clear, variants never appeared, so the default Empty is used instead of the
        // null variable.
        return Question(
            id = id as String,
            variants = if ((seen and 2) == 0) ClockProvider.Empty else variants as ItemList<Answer>
        )
    }

    override fun serialize(encoder: Encoder, value: Question) {
        encoder.encodeStructure(descriptor = descriptor) {
            encodeStringElement(descriptor, 0, value.id)

            // With default encoding off and variants equal to Empty, the element is skipped.
            // Decoding then restores Empty, so the Question round-trips unchanged.
            if (shouldEncodeElementDefault(descriptor, 1) || value.variants != ClockProvider.Empty) {
                encodeSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    serializer = Question.serializers[1] as KSerializer<ItemList<Answer>>,
                    value = value.variants
                )
            }
        }
    }

}
