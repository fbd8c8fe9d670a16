package app.gif.decoder

import kotlinx.serialization.Serializable

/** A decoded GIF frame's disposal, as the native decoder's metadata gives it: kept, or cleared to the background. */
@Serializable
enum class DisposeMethod {
    KEEP,
    BACKGROUND,
}
