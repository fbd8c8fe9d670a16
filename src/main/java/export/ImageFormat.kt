package export

/**
 * The file format of an exported still image.
 */
enum class ImageFormat {
    PNG,
    JPEG,
    WEBP,
}
