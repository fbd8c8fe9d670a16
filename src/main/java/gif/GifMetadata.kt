/*
 * Describes a whole GIF: its canvas size, optional global palette size, background color and
 * index, and its list of frames, in the form that GifMetadataSerializer encodes and decodes.
 */
package gif

import app.datatypes.Color2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class GifMetadata(
    val width: UShort,
    val height: UShort,
    val globalPaletteSize: UShort?,
    val backgroundColor: Color2?,
    val backgroundIndex: UShort?,
    val frames: List<GifFrame>,
) {
    companion object {
        /**
         * Only slot 5 is set. It holds the list serializer built on GifFrameSerializer, which
         * GifMetadataSerializer uses for frames.
         */
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            ListSerializer(GifFrameSerializer)
        )
    }
}
