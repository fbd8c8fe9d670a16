/*
 * Sticker record with its file names and paid flag.
 */
package stickers2

data class AnimatedSticker(
    val id: String,
    val type: String,
    val image: String,
    val files: List<String>,
    val paid: Boolean
) {
    /**
     * Case-sensitive match; null when no file ends in ".gif".
     */
    fun firstGifFile(): String? = files.firstOrNull { it.endsWith(".gif") }
}
