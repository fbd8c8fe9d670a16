package animation3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How an animation repeats: [Never], [FromStart] or [Reverse]. Only Never has a short SerialName;
 * FromStart and Reverse are written through their serializers under the names FromStart and Reverse.
 */
interface Repeat

/** Plays the animation [times] times, each pass from the start. */
@Serializable(FromStartSerializer::class)
data class FromStart(val times: Int) : Repeat

@Serializable
@SerialName("Never")
object Never : Repeat

/** Plays the animation [times] times, every other pass backwards. */
@Serializable(ReverseSerializer::class)
data class Reverse(val times: Int) : Repeat
