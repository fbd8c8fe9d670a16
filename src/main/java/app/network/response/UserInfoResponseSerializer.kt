/*
 * Serializer for UserInfoResponse that maps its six properties to elements 0 to 5. Both token
 * strings go through UserTokenSerializer by being wrapped in UserToken, and are unwrapped through
 * value when decoding. serialize skips userId, username, email and avatar when they hold their
 * defaults, unless the format asks for defaults. deserialize gathers elements into nullable locals
 * and records each one in a six-bit mask. It requires the bits for token and refreshToken and
 * fills absent optional fields with their defaults.
 */
package app.network.response

import app.social.LiftUserToken as UserToken
import app.social.LiftUserTokenSerializer as UserTokenSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object UserInfoResponseSerializer :
    GeneratedSerializer<UserInfoResponse>
{

    /**
     * The boolean after each name marks an element as optional. Only token and refreshToken are
     * false, matching the required mask 17 checked in deserialize.
     */
    override val descriptor : SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.response.UserInfoResponse",
            this, 6).apply {
                addElement("token", false)
                addElement("userId", true)
                addElement("username", true)
                addElement("email", true)
                addElement("refreshToken", false)
                addElement("avatar", true)
        }

    /**
     * Order must match the element indices: the two UserTokenSerializer entries sit at 0 and 4,
     * and avatar's nullable string serializer at 5.
     */
    override fun childSerializers() : Array<KSerializer<*>> {
        val avatarSerializer = String.serializer().nullable
        return arrayOf(
            UserTokenSerializer,
            String.serializer(),
            String.serializer(),
            String.serializer(),
            UserTokenSerializer,
            avatarSerializer,
        )
    }

    override fun serialize(encoder : Encoder, value : UserInfoResponse) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, UserTokenSerializer, UserToken(value.token))

            // Example: with userId equal to "" and a format that does not encode defaults, the key
            // is left out entirely. Decoding then restores "" through the ?: fallback.
            if ((shouldEncodeElementDefault(descriptor, 1)) || (value.userId != "")) {
                encodeStringElement(descriptor, 1, value.userId)
            }

            if ((shouldEncodeElementDefault(descriptor, 2)) || (value.username != "")) {
                encodeStringElement(descriptor, 2, value.username)
            }

            if ((shouldEncodeElementDefault(descriptor, 3)) || (value.email != "")) {
                encodeStringElement(descriptor, 3, value.email)
            }

            encodeSerializableElement(descriptor, 4, UserTokenSerializer, UserToken(value.refreshToken))

            // avatar is written only when it is non-null or when defaults are forced, so a null
            // avatar normally disappears from the output.
            if ((shouldEncodeElementDefault(descriptor, 5)) || (value.avatar != null)) {
                encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.avatar)
            }
        }
    }

    override fun deserialize(decoder : Decoder) : UserInfoResponse {
        return decoder.decodeStructure(descriptor) {
            var token : UserToken? = null
            var userId : String? = null
            var username : String? = null
            var email : String? = null
            var refreshToken : UserToken? = null
            var avatar : String? = null
            // bit mask of the elements that were read
            var seen = 0
            // In sequential mode every element arrives in order, so all six bits are set at once:
            // 1+2+4+8+16+32 = 63.
            if (decodeSequentially()) {
                token = decodeSerializableElement(descriptor, 0, UserTokenSerializer)
                userId = decodeStringElement(descriptor, 1)
                username = decodeStringElement(descriptor, 2)
                email = decodeStringElement(descriptor, 3)
                refreshToken = decodeSerializableElement(descriptor, 4, UserTokenSerializer)
                avatar = decodeNullableSerializableElement(descriptor, 5, String.serializer())
                seen = 63

            } else {
                var finished = false
                while (!finished) {
                    val index = decodeElementIndex(descriptor)
                    when (index) {
                        0 -> {
                            // Passing the earlier token lets a repeated key be decoded with it as
                            // the previous value. Each case ORs in its own bit, 1 shifted left by
                            // the index.
                            token = decodeSerializableElement(descriptor, 0, UserTokenSerializer, token)
                            seen = seen or 1
                        }
                        1 -> {
                            userId = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            username = decodeStringElement(descriptor, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            email = decodeStringElement(descriptor, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            refreshToken = decodeSerializableElement(descriptor, 4, UserTokenSerializer, refreshToken)
                            seen = seen or 16
                        }
                        5 -> {
                            avatar = decodeNullableSerializableElement(descriptor, 5, String.serializer(), avatar)
                            seen = seen or 32
                        }
                        CompositeDecoder.DECODE_DONE -> {
                            finished = true
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // token and refreshToken are required
            if ((seen and 17) != 17) {
                // Example: input with token but no refreshToken sets bit 1 but not bit 16, so seen
                // and 17 is 1 and this call reports the missing element.
                throwMissingFieldException(seen, 17, descriptor)
            }
            // The !! on both tokens holds because the check above proves each was read. Absent
            // optional strings fall back to "", and an absent avatar stays null.
            UserInfoResponse(
                token = (token!!).value,
                userId = userId ?: "",
                username = username ?: "",
                email = email ?: "",
                refreshToken = (refreshToken!!).value,
                avatar = avatar,
            )
        }
    }
}
