package app.projection

import app.draw.SelectionState
import org.joml.Matrix4f
import org.joml.Vector3f

/**
 * A step of SelectionState.commit's sequence, chosen by [kind]: 5 takes a border corner back to the layer's own
 * coordinates, the steps of StateComputer 1 undone in reverse: the edge box's translation ([inverseTransform]), the
 * y flip over the canvas's height, then the projection through the view port ([inverseProjection], the inverse of
 * viewMatrix × handleOffset).
 */
class CornerProjector(
    private val inverseTransform: Matrix4f,
    private val state: SelectionState,
    private val inverseProjection: Matrix4f,
    private val kind: Int,
) : (Vector3f) -> Vector3f {
    override fun invoke(arg: Vector3f): Vector3f {
        return when (kind) {
            5 -> {
                val v = arg
                v.mulPosition(inverseTransform)
                v.y = state.getOffset().height - v.y
                inverseProjection.unprojectInv(v, state.getInsets(), v)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
