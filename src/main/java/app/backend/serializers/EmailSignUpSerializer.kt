/*
 * Converts EmailSignUp to and from any kotlinx format as one optional element, parent, which is
 * written with SignUpSerializer. Resource("/email") is pushed onto the descriptor as a class
 * annotation, so Ktor's resources support reads the path segment from the descriptor, with parent
 * giving the prefix. Decoding falls back to SignUp() when parent is absent. Encoding skips parent
 * when it equals SignUp(), unless the format asks for defaults.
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

internal object EmailSignUpSerializer : GeneratedSerializer<EmailSignUp> {
    /**
     * There is one element, at index 0. The true flag marks it optional, so deserialize may end
     * with it still null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.LiftBackendResources.SignUp.Email", this, 1).apply {
        addElement("parent", true)
    }.also { descriptor ->
        descriptor.pushClassAnnotation(Resource("/email"))
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        SignUpSerializer
    )

    /**
     * The sequential branch serves formats that promise every element in order. The loop serves
     * the rest: it passes the prior value so a repeated parent is merged, DECODE_DONE ends it, and
     * any other index throws.
     */
    override fun deserialize(decoder: Decoder): EmailSignUp = decoder.decodeStructure(descriptor) {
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
        EmailSignUp(parent ?: SignUp())
    }

    override fun serialize(encoder: Encoder, value: EmailSignUp) = encoder.encodeStructure(descriptor) {
        if (shouldEncodeElementDefault(descriptor, 0) || value.parent != SignUp()) {
            encodeSerializableElement(descriptor, 0, SignUpSerializer, value.parent)
        }
    }
}
