/*
 * Converts FacebookSignUp to and from any kotlinx format as one optional element, parent, which
 * SignUpSerializer handles. The descriptor carries Resource("/facebook") as a class annotation,
 * which Ktor's resources support reads to add this segment below the parent's path. When parent is
 * missing from the input, decoding substitutes SignUp(). When writing, parent is omitted if it
 * equals SignUp() and the format does not request defaults.
 */
package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object FacebookSignUpSerializer : GeneratedSerializer<FacebookSignUp> {
    /**
     * Index 0 is the only element. Marking it optional lets input without parent still decode.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.LiftBackendResources.SignUp.Facebook", this, 1).apply {
        addElement("parent", true)
    }.also { descriptor ->
        descriptor.pushClassAnnotation(Resource("/facebook"))
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        SignUpSerializer
    )

    /**
     * Formats that decode sequentially read element 0 once. Others loop over indices until
     * DECODE_DONE, merging a repeated parent into the earlier value and throwing on any index
     * other than 0.
     */
    override fun deserialize(decoder: Decoder): FacebookSignUp = decoder.decodeStructure(descriptor) {
        var parent: SignUp? = null
        if (decodeSequentially()) {
            parent = decodeSerializableElement(descriptor, 0, SignUpSerializer)
        } else loop@while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> parent = decodeSerializableElement(descriptor, 0, SignUpSerializer, parent)
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        FacebookSignUp(parent ?: SignUp())
    }

    override fun serialize(encoder: Encoder, value: FacebookSignUp) = encoder.encodeStructure(descriptor) {
        if (shouldEncodeElementDefault(descriptor, 0) || value.parent != SignUp()) {
            encodeSerializableElement(descriptor, 0, SignUpSerializer, value.parent)
        }
    }
}
