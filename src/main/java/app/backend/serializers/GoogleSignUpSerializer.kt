/*
 * Converts GoogleSignUp to and from any kotlinx format through a single optional element, parent,
 * delegated to SignUpSerializer. Resource("/google") is attached to the descriptor rather than
 * declared on the class, and Ktor's resources support reads the segment from there, nested under
 * the parent's path. A missing parent decodes as SignUp(). A parent equal to SignUp() is left out
 * on encode, unless the format wants defaults encoded.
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

internal object GoogleSignUpSerializer : GeneratedSerializer<GoogleSignUp> {
    /**
     * The single element sits at index 0. The optional flag means input may omit it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.LiftBackendResources.SignUp.Google", this, 1).apply {
        addElement("parent", true)
    }.also { descriptor ->
        descriptor.pushClassAnnotation(Resource("/google"))
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        SignUpSerializer
    )

    /**
     * Sequential decoding reads index 0 directly. Otherwise each index is read until DECODE_DONE,
     * passing the old parent in for merging, and any unknown index raises UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): GoogleSignUp = decoder.decodeStructure(descriptor) {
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
        GoogleSignUp(parent ?: SignUp())
    }

    override fun serialize(encoder: Encoder, value: GoogleSignUp) = encoder.encodeStructure(descriptor) {
        if (shouldEncodeElementDefault(descriptor, 0) || value.parent != SignUp()) {
            encodeSerializableElement(descriptor, 0, SignUpSerializer, value.parent)
        }
    }
}
