/*
 * Carries one GIF frame's placement, size, optional palette size and transparent index, delay and
 * dispose method, in the form that GifFrameSerializer encodes and decodes.
 */
package gif

import app.gif.decoder.DisposeMethod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class GifFrame(
    val id: UShort,
    val width: UShort,
    val height: UShort,
    val left: UShort,
    val top: UShort,
    val paletteSize: UShort?,
    val transparentIndex: UByte?,
    val delay: ULong,
    val disposeMethod: DisposeMethod
) {
    companion object {
        /**
         * Slots follow the serializer's element order; only slot 8 is set, and GifFrameSerializer
         * reads it to handle disposeMethod.
         */
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            DisposeMethod.serializer()
        )
    }
}
