package app.image

/** A GIF's screen or frame size in pixels. */
public data class Dimensions(public val width: Int, public val height: Int) {
    public val pixelCount: Int get() = width * height
}
