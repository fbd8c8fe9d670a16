package app.gif

/**
 * What happens to a GIF frame's area before the next frame is drawn: it is kept, or cleared to
 * the background.
 */
enum class DisposeMode {
    Keep,
    Background,
}
