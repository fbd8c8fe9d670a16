package app.image

/** The version a GIF's six-byte signature names. */
public enum class GifVersion {
    GIF87a,
    GIF89a,
}
