package app.media13

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Layers has no SerialName, so it encodes as app.media13.ApplyMode.Layers, unlike All and
 * AllBehind.
 */
interface ApplyMode {
    @Serializable
    @SerialName("All")
    object All : ApplyMode

    @Serializable
    @SerialName("AllBehind")
    object AllBehind : ApplyMode

    @Serializable
    class Layers : ApplyMode
}
