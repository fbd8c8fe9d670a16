/*
 * Computes one of several values from a SelectionState, chosen by kind, as the calculation handed
 * to derivedStateOf, so each owner state read in a branch becomes a dependency of that derived
 * state. Kinds 0 to 5 give the rotation, the frame corners, the pixel width and height, the edge
 * size and the centring matrix. Kind 6 picks a fade-in animation and kind 8 a rounded centring
 * offset, while 7, 9, 10 and any other kind return the rotation. Kind 1 also writes shapeState, so
 * reading it changes state.
 */
package app.draw

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntOffset
import kotlinx.collections.immutable.toPersistentList
import org.joml.Matrix4f
import org.joml.Vector3f
import kotlin.math.atan2
import kotlin.math.roundToInt

class StateComputer(private val owner: SelectionState, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // For a JOML z rotation by θ, m00 is cos θ and m10 is -sin θ, so atan2(-m10, m00)
                // is θ and the result is -θ in degrees; 30° gives -30.
                val m = owner.handleOffset.value
                -Math.toDegrees(atan2(-m.m10(), m.m00()).toDouble()).toFloat()
            }
            1 -> {
                val m = owner
                val shapeState = m.shapeState
                val shape: BorderRect
                if (m.isVisible.value) {
                    val transform = m.handleOffset.value
                    val handleMatrix = Matrix4f()
                    m.viewMatrix.mul(transform, handleMatrix)
                    val handles = m.transformState.value
                    val halfW = m.getWidth()
                    val halfH = m.getHeight()
                    val locals = Array(4) { Vector3f() }
                    // Each corner moves outward by width plus height on both axes; with 4 and 10
                    // px, bottomLeft shifts by (-14,-14) and topRight by (14,14).
                    handles.bottomLeft.add(-halfW - halfH, -halfW - halfH, 0.0f, locals[0])
                    handles.bottomRight.add(halfW + halfH, -halfW - halfH, 0.0f, locals[1])
                    handles.topRight.add(halfW + halfH, halfW + halfH, 0.0f, locals[2])
                    handles.topLeft.add(-halfW - halfH, halfW + halfH, 0.0f, locals[3])
                    // Project the handle corners into the viewport, flip y and move them into place
                    shape = BorderRect(locals.asList().map { v ->
                        handleMatrix.project(v, m.getInsets(), v)
                        v.y = m.getOffset().height - v.y
                        v.mulPosition(m.matrixState.value as Matrix4f)
                        Offset(v.x, v.y)
                    }.toPersistentList())
                    // This is the only branch that writes shapeState; with isVisible false, the
                    // stored shape, such as one set by commit, comes back unchanged.
                    shapeState.value = shape
                } else {
                    shape = shapeState.value
                }
                shape
            }
            2 -> {
                val m = owner
                with(m.densityState.value) { m.scaleState.value.toPx() }
            }
            3 -> {
                val m = owner
                with(m.densityState.value) { m.sizeState.value.toPx() }
            }
            4 -> {
                val m = owner
                with(m.densityState.value) { m.offsetState.value.toSize() }
            }
            5 -> {
                val m = owner
                // An edge size of 1080×1920 and a scroll size of 1000×1800 give a translation of
                // (40, 60).
                Matrix4f().translate(
                    ((m.edgeSize.value as Size).width - m.getOffset().width) / 2f,
                    ((m.edgeSize.value as Size).height - m.getOffset().height) / 2f,
                    0.0f
                )
            }
            6 -> {
                val m = owner
                // When pressed, a 200 ms tween runs after a 300 ms delay; otherwise a stiff spring
                // is used.
                if (m.isPressed.value) fadeIn(tween(200, 300)) else fadeIn(spring(stiffness = 10000.0f))
            }
            7 -> {
                val m = owner
                m.getRotation()
            }
            8 -> {
                val m = owner
                // Centres like kind 5 but against viewport entries 2 and 3, rounded to whole
                // pixels; 1080 against 1000 gives 40.
                val x =
                    (((m.edgeSize.value as Size).width - m.getInsets()[2]) / 2f).roundToInt()
                val y =
                    (((m.edgeSize.value as Size).height - m.getInsets()[3]) / 2f).roundToInt()
                IntOffset(x, y)
            }
            9 -> {
                val m = owner
                m.getRotation()
            }
            10 -> {
                val m = owner
                m.getRotation()
            }
            else -> {
                val m = owner
                m.getRotation()
            }
        }
    }

}
