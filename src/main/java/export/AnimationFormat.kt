package export

/**
 * The file format of an exported animation.
 */
enum class AnimationFormat {
    GIF,
}
