package app.mapping

import androidx.compose.ui.geometry.Offset
import org.joml.Vector3f

/** A step of a sequence over points, chosen by [kind]: 26 turns a screen point into a vector at z 0 (SelectionState.commit). */
class PointMapper(private val kind: Int) : (Offset) -> Vector3f {
    override fun invoke(arg: Offset): Vector3f {
        return when (kind) {
            26 -> {
                Vector3f(arg.x, arg.y, 0.0f)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
