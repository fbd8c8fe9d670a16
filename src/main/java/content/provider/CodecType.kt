package content.provider

/**
 * The kind of a media stream, told by its MIME type's main type: "audio/mp4a-latm" is [Audio],
 * "video/avc" is [Video]. Any other main type maps to none.
 */
enum class CodecType(val mainType: String) {
    Audio("audio"),
    Video("video");

    companion object {
        val byMainType: Map<String, CodecType> = entries.associateBy { it.mainType }
    }
}
