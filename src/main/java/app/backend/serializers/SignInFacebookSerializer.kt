/*
 * Reads and writes SignInFacebookResource as a structure with one element, parent, a SignIn read
 * and written through SignInSerializer. The descriptor's Ktor Resource annotation is /facebook,
 * and the parent element refers to /sign-in, so under Ktor Resources the route nests as
 * /sign-in/facebook. When decoding, parent stays null until it is read, and a missing parent
 * becomes SignIn(). When encoding, parent can be dropped when it equals that default, which keeps
 * a round trip consistent.
 */
@file:OptIn(InternalSerializationApi::class)

package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SignInFacebookSerializer : GeneratedSerializer<SignInFacebookResource> {
    /**
     * The count of 1 must match the single addElement call that follows.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.landetia.android.app.components.network.backend.resources.LiftBackendResources.SignIn.Facebook",
        this,
        1
    ).apply {
        // Optional lets input without parent decode to the SignIn() default.
        addElement("parent", isOptional = true)
        this.pushClassAnnotation(Resource("/facebook"))
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 0 of this array is the serializer for element 0, parent.
        return arrayOf(SignInSerializer)
    }

    override fun deserialize(decoder: Decoder): SignInFacebookResource {
        var parent: SignIn? = null
        decoder.beginStructure(descriptor).apply {
            // In sequential mode elements arrive in declared order, so element 0 is read without
            // asking for indices.
            if (decodeSequentially()) {
                parent = decodeSerializableElement(descriptor, 0, SignInSerializer)
            } else {
                loop@ while (true) {
                    // Loops until DECODE_DONE. An index other than 0 throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            break@loop
                        }
                        // Hands over the parent read so far, for input that repeats the field.
                        0 -> {
                            // parent
                            parent = decodeSerializableElement(descriptor, 0, SignInSerializer, parent)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Must pair with beginStructure whichever decoding path ran.
            endStructure(descriptor)
        }
        return SignInFacebookResource(
            parent = parent ?: SignIn()
        )
    }

    override fun serialize(encoder: Encoder, value: SignInFacebookResource) {
        // parent is encoded if the encoder requires defaults, or if it is not equal to a new
        // SignIn(). With defaults off and an equal parent, only the empty structure is written.
        encoder.beginStructure(descriptor).apply {
            // parent
            if (shouldEncodeElementDefault(descriptor, 0) || value.parent != SignIn()) {
                encodeSerializableElement(descriptor, 0, SignInSerializer, value.parent)
            }
            endStructure(descriptor)
        }
    }
}
