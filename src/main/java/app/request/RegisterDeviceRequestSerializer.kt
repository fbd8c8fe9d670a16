/*
 * Converts RegisterDeviceRequest to and from a structured encoding by hand, with one descriptor
 * that lists its ten elements in constructor order. serialize writes every element by index.
 * deserialize either reads all indices in order, when the decoder allows sequential decoding, or
 * loops over whichever indices the decoder reports and records each one in a bit mask. Both decode
 * paths end at the same completeness check, so element indices, descriptor order and mask bits
 * must stay aligned when a field is added or moved.
 */
package app.request

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.encoding.*
import kotlinx.serialization.internal.*

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object RegisterDeviceRequestSerializer : KSerializer<RegisterDeviceRequest> {

    // Writes all ten elements in descriptor order, including constructor defaults. The nullable
    // strings go through the nullable element call, which accepts a null value.
    override fun serialize(encoder: Encoder, value: RegisterDeviceRequest) {
        val output = encoder.beginStructure(descriptor)
        with(value) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), advertisingId)
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), androidId)
            output.encodeStringElement(descriptor, 2, buildVersion)
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), amplitudeId)
            output.encodeStringElement(descriptor, 4, firebaseAppInstanceId)
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), appsflyerId)
            output.encodeBooleanElement(descriptor, 6, debug)
            output.encodeStringElement(descriptor, 7, language)
            output.encodeIntElement(descriptor, 8, timezoneOffset)
            output.encodeStringElement(descriptor, 9, platform)
        }
        // Closes the structure opened above; each beginStructure call needs this matching
        // endStructure call.
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RegisterDeviceRequest {
        return decoder.decodeStructure(descriptor) {
            // Bit n is set once element n has been read.
            var seen = 0
            // The nullable and primitive locals start with placeholder values. The lateinit
            // strings start with none, so reading one unassigned would throw; the mask check fails
            // first in that case.
            var advertisingId: String? = null
            var androidId: String? = null
            lateinit var buildVersion: String
            var amplitudeId: String? = null
            lateinit var firebaseAppInstanceId: String
            var appsflyerId: String? = null
            var debug: Boolean = false
            lateinit var language: String
            var timezoneOffset: Int = 0
            lateinit var platform: String

            // A decoder that reports sequential decoding supplies every element in index order.
            // Each element is read once, and the mask is set to all ten bits (0x3ff is bits 0
            // through 9) without tracking.
            if (decodeSequentially()) {
                advertisingId = decodeNullableSerializableElement(descriptor, 0, String.serializer(), advertisingId)
                androidId = decodeNullableSerializableElement(descriptor, 1, String.serializer(), androidId)
                buildVersion = decodeStringElement(descriptor, 2)
                amplitudeId = decodeNullableSerializableElement(descriptor, 3, String.serializer(), amplitudeId)
                firebaseAppInstanceId = decodeStringElement(descriptor, 4)
                appsflyerId = decodeNullableSerializableElement(descriptor, 5, String.serializer(), appsflyerId)
                debug = decodeBooleanElement(descriptor, 6)
                language = decodeStringElement(descriptor, 7)
                timezoneOffset = decodeIntElement(descriptor, 8)
                platform = decodeStringElement(descriptor, 9)
                seen = 0x3ff
            } else {
                // Here elements may arrive in any order, and any may be absent. Each index found
                // sets its own bit; for example, index 8 (timezoneOffset) sets 0x100, which is 1
                // shl 8. A repeated index overwrites the earlier value, and an index outside 0..9
                // throws.
                mainLoop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@mainLoop
                        0 -> { advertisingId = decodeNullableSerializableElement(descriptor, 0, String.serializer(), advertisingId); seen = seen or 0x1 }
                        1 -> { androidId = decodeNullableSerializableElement(descriptor, 1, String.serializer(), androidId); seen = seen or 0x2 }
                        2 -> { buildVersion = decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                        3 -> { amplitudeId = decodeNullableSerializableElement(descriptor, 3, String.serializer(), amplitudeId); seen = seen or 0x8 }
                        4 -> { firebaseAppInstanceId = decodeStringElement(descriptor, 4); seen = seen or 0x10 }
                        5 -> { appsflyerId = decodeNullableSerializableElement(descriptor, 5, String.serializer(), appsflyerId); seen = seen or 0x20 }
                        6 -> { debug = decodeBooleanElement(descriptor, 6); seen = seen or 0x40 }
                        7 -> { language = decodeStringElement(descriptor, 7); seen = seen or 0x80 }
                        8 -> { timezoneOffset = decodeIntElement(descriptor, 8); seen = seen or 0x100 }
                        9 -> { platform = decodeStringElement(descriptor, 9); seen = seen or 0x200 }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // Every element is required, nullable ones included.
            if (seen != 0x3ff) throwMissingFieldException(seen, 0x3ff, descriptor)

            // This line is reached only with all ten bits set, so every lateinit string has been
            // assigned by now.
            RegisterDeviceRequest(advertisingId, androidId, buildVersion, amplitudeId, firebaseAppInstanceId, appsflyerId, debug, language, timezoneOffset, platform)
        }
    }

    // The element names and their order define the indices that both methods use. The nullable
    // element types mark which values may be null, not which may be missing; no element is
    // optional.
    override val descriptor = buildClassSerialDescriptor("com.landetia.android.app.components.network.backend.request.RegisterDeviceRequest") {
        element<String?>("advertisingId")
        element<String?>("androidId")
        element<String>("buildVersion")
        element<String?>("amplitudeId")
        element<String>("firebaseAppInstanceId")
        element<String?>("appsflyerId")
        element<Boolean>("debug")
        element<String>("language")
        element<Int>("timezoneOffset")
        element<String>("platform")
    }

}
