/*
 * Encodes InterpolatorName as a bare string: serialize writes value.name and deserialize wraps the
 * decoded string in a new InterpolatorName, so the wrapper adds no nesting to the encoded form.
 */
package animation3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InterpolatorNameSerializer : KSerializer<InterpolatorName> {
    /**
     * A STRING primitive descriptor used with encodeInline and decodeInline, so formats treat the
     * value as one inline string.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "com.landetia.android.app.core.model.datatypes.animation.InterpolatorName",
            PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): InterpolatorName {
        return InterpolatorName(decoder.decodeInline(descriptor).decodeString())
    }

    override fun serialize(encoder: Encoder, value: InterpolatorName) {
        encoder.encodeInline(descriptor).encodeString(value.name)
    }
}
