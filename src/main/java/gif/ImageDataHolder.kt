package gif

/** Where a frame's compressed image data stands in the reader: its first byte and its length. */
data class ImageDataHolder(val offset: Int, val size: Int)
