package animation3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only Never has a short SerialName. FromStart and Reverse encode as animation3.Repeat.FromStart
 * and animation3.Repeat.Reverse.
 */
interface Repeat {
    @Serializable
    class FromStart : Repeat

    @Serializable
    @SerialName("Never")
    object Never : Repeat

    @Serializable
    class Reverse : Repeat
}
