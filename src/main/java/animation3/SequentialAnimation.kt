package animation3

import kotlinx.serialization.Serializable

@Serializable
data class SequentialAnimation(
    val animations: List<AnimationDefinition>,
    val repeat: Repeat = Repeat.Never
) : AnimationDefinition {
    /**
     * Prints the short label Sequential instead of the class name SequentialAnimation.
     */
    override fun toString(): String = "Sequential(animations=$animations, repeat=$repeat)"
}
