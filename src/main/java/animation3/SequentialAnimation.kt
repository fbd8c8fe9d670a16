package animation3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(SequentialSerializer::class)
data class SequentialAnimation(
    val animations: List<AnimationDefinition>,
    val repeat: Repeat = Never
) : AnimationDefinition {
    /**
     * Prints the short label Sequential instead of the class name SequentialAnimation.
     */
    override fun toString(): String = "Sequential(animations=$animations, repeat=$repeat)"

    companion object {
        // Per-field serializers used by SequentialSerializer: the same list and Repeat serializers as Parallel's
        @JvmField
        val childSerializers: Array<KSerializer<*>> = Parallel.childSerializers
    }
}
