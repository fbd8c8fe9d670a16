/*
 * Converts Music to and from a six-element structure: three strings, two elements carried through
 * UriSerializer, and a Boolean. When decoding, file and cover are read as Uri2 values and only
 * their value strings are kept in Music. When encoding, those strings are wrapped in Uri2 again,
 * so the wire form of both is whatever UriSerializer writes. Each decoded element sets one bit,
 * and all six bits must be set, so no element may be omitted.
 */
package app.network.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import app.datatypes.UriSerializer
import app.datatypes.Uri2

@OptIn(InternalSerializationApi::class)
object MusicSerializer : GeneratedSerializer<Music> {
    /**
     * There are six elements, none of them optional. Indices 0 to 5 are the same ones used by
     * childSerializers, deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.response.StoryMusic.Music", this, 6).apply {
        addElement("id", false)
        addElement("name", false)
        addElement("artist", false)
        addElement("file", false)
        addElement("cover", false)
        addElement("paid", false)
    }

    /**
     * Slots 3 and 4 name UriSerializer rather than String.serializer(). This is because file and
     * cover travel as Uri2 even though Music stores them as strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        UriSerializer,
        UriSerializer,
        Boolean.serializer(),
    )

    override fun deserialize(decoder: Decoder): Music {
        val descriptor = descriptor
        val decoderDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        // musicId receives element 0, which both the descriptor and Music call id.
        var musicId: String? = null
        var name: String? = null
        var artist: String? = null
        var file: String? = null
        var cover: String? = null
        var paid: Boolean? = null

        var bitmask: Int = 0

        // Sequential decoders deliver all six elements in index order, so each is read at its
        // fixed index with no previous value.
        if (decoderDecoder.decodeSequentially()) {
            musicId = decoderDecoder.decodeStringElement(descriptor, 0)
            bitmask = bitmask or 1

            name = decoderDecoder.decodeStringElement(descriptor, 1)
            bitmask = bitmask or 2

            artist = decoderDecoder.decodeStringElement(descriptor, 2)
            bitmask = bitmask or 4

            // The decoded Uri2 is unwrapped to its value string before being stored.
            file = decoderDecoder.decodeSerializableElement(descriptor, 3, UriSerializer, null)?.value
            bitmask = bitmask or 8

            cover = decoderDecoder.decodeSerializableElement(descriptor, 4, UriSerializer, null)?.value
            bitmask = bitmask or 16

            paid = decoderDecoder.decodeBooleanElement(descriptor, 5)
            bitmask = bitmask or 32

        } else {
            var flag = true
            while (flag) {
                val index = decoderDecoder.decodeElementIndex(descriptor)

                when(index) {
                    0 -> {
                        musicId = decoderDecoder.decodeStringElement(descriptor, 0)
                        bitmask = bitmask or 1
                    }
                    1 -> {
                        name = decoderDecoder.decodeStringElement(descriptor, 1)
                        bitmask = bitmask or 2
                    }
                    2 -> {
                        artist = decoderDecoder.decodeStringElement(descriptor, 2)
                        bitmask = bitmask or 4
                    }
                    3 -> {
                        // The string read earlier, if any, is rewrapped as Uri2. This keeps
                        // previousValue of the type UriSerializer handles.
                        file = decoderDecoder.decodeSerializableElement(descriptor, 3, UriSerializer, file?.let { Uri2(it) })?.value
                        bitmask = bitmask or 8
                    }
                    4 -> {
                        cover = decoderDecoder.decodeSerializableElement(descriptor, 4, UriSerializer, cover?.let { Uri2(it) })?.value
                        bitmask = bitmask or 16
                    }
                    5 -> {
                        paid = decoderDecoder.decodeBooleanElement(descriptor, 5)
                        bitmask = bitmask or 32
                    }
                    CompositeDecoder.DECODE_DONE -> {
                        flag = false
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoderDecoder.endStructure(descriptor)

        // every element is required
        if ((bitmask and 63) != 63) {
            throwMissingFieldException(bitmask, 63, descriptor)
        }

        // Once all six bits are confirmed, each variable has been assigned before the !!
        // assertions run.
        return Music(
            musicId!!,
            name!!,
            artist!!,
            file!!,
            cover!!,
            paid!!,
        )


    }


    override fun serialize(encoder: Encoder, value: Music) {
        val descriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeStringElement(descriptor, 0, value.id)
        compositeEncoder.encodeStringElement(descriptor, 1, value.name)
        compositeEncoder.encodeStringElement(descriptor, 2, value.artist)
        // file and cover are wrapped back into Uri2, so UriSerializer writes them in the same form
        // that deserialize reads.
        compositeEncoder.encodeSerializableElement(descriptor, 3, UriSerializer, Uri2(value.file))
        compositeEncoder.encodeSerializableElement(descriptor, 4, UriSerializer, Uri2(value.cover))
        compositeEncoder.encodeBooleanElement(descriptor, 5, value.paid)
        compositeEncoder.endStructure(descriptor)


    }

}
