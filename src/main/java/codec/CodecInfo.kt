package codec

/**
 * A device codec an export may pick: its name, the MIME type it handles, whether it encodes, and
 * whether it runs in hardware (hardware codecs are tried first).
 */
data class CodecInfo(
    val name: String,
    val mimeType: String,
    val isEncoder: Boolean,
    @JvmField val hardwareAccelerated: Boolean,
)
