/*
 * Holds the Compose state behind an on-screen selection frame and turns handle drags into shape
 * updates. Plain mutable states hold inputs such as the handle matrix, dp sizes, density and
 * scroll size. Derived states, each a StateComputer kind or a LazyInit, turn those inputs into
 * pixel sizes, a rotation, a centring matrix and the projected frame corners. A side or corner
 * drag goes through resizeFromSide, which projects the drag onto the frame's axes with snapPoint
 * and drops frames that isLargeEnough rejects. Any frame that passes goes to commit, which stores
 * the shape and reports a BoundedBox through onChangeCallback, while rotation drags reach
 * onRotateCallback through rotateFromSide.
 */
package app.draw

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.datatypes.BoundedBox
import app.datatypes.Resolution
import app.functions.LazyInit
import app.text.ShiftVector
import app.mapping.PointMapper
import app.mesh.EMPTY
import app.projection.CornerProjector
import gl.ViewPort
import kotlinx.collections.immutable.persistentListOf
import org.joml.Math
import org.joml.Matrix4f
import org.joml.Vector3f
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * resolution only sizes the orthographic view built into viewMatrix; it isn't kept as a field.
 */
class SelectionState(resolution: Resolution) {

    val isActive = mutableStateOf(false)
    val isPressed = mutableStateOf(false)
    val anchorPoint = mutableStateOf<Any?>(null)
    val lastPoint = mutableStateOf<Any?>(null)
    val isHovered = mutableStateOf(false)
    val isRotating = mutableStateOf(false)
    val isScaling = mutableStateOf(false)
    val hitResult = mutableStateOf<Any?>(null)
    val sizeState = mutableStateOf(0.dp)
    val isLocked = mutableStateOf(false)
    /**
     * derivedStateOf computes on first read, so the StateComputer calls may rely on fields
     * declared further down; the kind number picks the formula, here degrees taken from
     * handleOffset.
     */
    val rotationDegrees =
        derivedStateOf(StateComputer(this, 0))
    /**
     * While isVisible is true, the corners are rebuilt from transformState and written back into
     * shapeState; otherwise the stored shapeState is returned as is.
     */
    val shapeRegion =
        derivedStateOf(
            StateComputer(
                this,
                1
            )
        )
    val selectedIndex = mutableIntStateOf(0)
    val isVisible = mutableStateOf(true)
    /**
     * Gets the box from commit with the drag's isFinal flag; nothing is called while it is null.
     */
    val onChangeCallback = mutableStateOf<((BoundedBox, Boolean) -> Unit)?>(null)
    /**
     * Gets the doubled drag, the side flag and the angle from rotateFromSide.
     */
    val onRotateCallback = mutableStateOf<((ShiftVector, Boolean) -> Unit)?>(null)
    /**
     * Starts with all four corners at the origin; commit replaces it, and shapeRegion overwrites
     * it while isVisible is true.
     */
    val shapeState = mutableStateOf(
        BorderRect(
            persistentListOf(
                Offset(0.0f, 0.0f),
                Offset(0.0f, 0.0f),
                Offset(0.0f, 0.0f),
                Rect.Zero.topLeft
            )
        )
    )
    val scaleState = mutableStateOf(0.dp)
    /**
     * scaleState in pixels via densityState; shapeRegion adds it to heightState to push each
     * corner outward.
     */
    val widthState =
        derivedStateOf(
            StateComputer(
                this,
                2
            )
        )
    val heightState =
        derivedStateOf(
            StateComputer(
                this,
                3
            )
        )
    val handleOffset = mutableStateOf(Matrix4f())
    val transformState = mutableStateOf(EMPTY)
    val densityState = mutableStateOf(Density(1f))
    val offsetState = mutableStateOf(DpSize.Zero)
    val scrollOffset = mutableStateOf(IntSize.Zero)
    /**
     * offsetState in pixels as a Size; matrixState and insetsState centre against it.
     */
    val edgeSize =
        derivedStateOf(
            StateComputer(
                this,
                4
            )
        )
    /**
     * getInsets reads this as a ViewPort, and its inner array is the viewport that shapeRegion
     * hands to the JOML projection.
     */
    val insetsState = derivedStateOf(
        LazyInit(
            this,
            8
        )
    )
    /**
     * An orthographic projection over the whole resolution followed by a move to its centre, so
     * (0,0) lands mid-view; at 1000×800 the origin goes to (500,400), which the projection maps to
     * normalized (0,0).
     */
    val viewMatrix: Matrix4f = run {
        val projection = Matrix4f()
        projection.ortho2D(0.0f, resolution.width.toFloat(), 0.0f, resolution.height.toFloat())
        val matrix = Matrix4f()
        matrix.translate(resolution.width / 2f, resolution.height / 2f, 0.0f)
        // Stores projection × translation back into matrix, the instance that is kept.
        projection.mul(matrix, matrix)
        matrix
    }
    /**
     * A translation by half the gap between edgeSize and the scroll size; commit inverts it.
     */
    val matrixState =
        derivedStateOf(
            StateComputer(
                this,
                5
            )
        )
    /**
     * Scratch vectors for snapPoint; each call overwrites them, so calls must not overlap.
     */
    val tmpVectorA: Vector3f = Vector3f()
    val tmpVectorB: Vector3f = Vector3f()

    // Projects the drag onto the normalized direction from end to start
    fun snapPoint(start: Offset, end: Offset, delta: Offset): Offset {
        // Example: start (50,50) and end (0,50) give direction (1,0), and a delta of (-10,7) has
        // dot product -10, so the result is (-10,0).
        val h = start - end
        val v1 = h.x
        val v2 = h.y
        val direction = tmpVectorA
        direction.set(v1, v2, 0.0f)
        // Start and end must differ, because a zero length makes inv1 infinite and the components
        // NaN.
        val inv1 = 1.0f / sqrt(Math.fma(direction.x, direction.x, Math.fma(direction.y, direction.y, direction.z * direction.z)))
        direction.x = (direction.x * inv1)
        direction.y = (direction.y * inv1)
        direction.z = (direction.z * inv1)
        val v3 = delta.x
        val v4 = delta.y
        val drag = tmpVectorB
        drag.set(v3, v4, 0.0f)
        val inv = Math.fma(drag.x, direction.x, Math.fma(drag.y, direction.y, drag.z * direction.z))
        // Writes into a new vector, so the result doesn't alias tmpVectorA.
        val projected = direction.mul(inv, Vector3f())
        return Offset(projected.x, projected.y)
    }

    fun getWidth(): Float {
        return widthState.value as Float
    }

    fun getHeight(): Float {
        return heightState.value as Float
    }

    fun getShape(): BorderRect {
        return shapeRegion.value as BorderRect
    }

    fun getRotation(): Float {
        return rotationDegrees.value as Float
    }

    fun getOffset(): IntSize {
        return scrollOffset.value
    }

    fun getInsets(): IntArray {
        return (insetsState.value as ViewPort).inner
    }

    /**
     * getShape returns the shape stored here only while isVisible is false; otherwise shapeRegion
     * rebuilds it from the handle transform.
     */
    fun commit(shape: BorderRect, isFinal: Boolean) {
        shapeState.value = shape
        val inverseTransform = Matrix4f()
        (matrixState.value as Matrix4f).invert(inverseTransform)
        val value = handleOffset.value
        val inverseProjection = Matrix4f()
        // viewMatrix × handleOffset, inverted in place, reverses the projection that shapeRegion
        // applies to the handle corners.
        viewMatrix.mul(value, inverseProjection)
        inverseProjection.invert(inverseProjection)
        // The corners run bottomLeft, bottomRight, topRight, topLeft, so list indices 0 to 3
        // follow that order.
        val list = persistentListOf(
            shape.bottomLeft,
            shape.bottomRight,
            shape.topRight,
            shape.topLeft
        ).asSequence()
            .map(PointMapper(26))
            .map(CornerProjector(inverseTransform, this, inverseProjection, 5))
            .toList()
        // Taken from bottomLeft x, bottomRight x, topRight y and bottomRight y after both
        // mappings.
        val box = BoundedBox(
            list[0].x,
            list[1].x,
            list[2].y,
            list[1].y
        )
        onChangeCallback.value?.invoke(box, isFinal)
    }

    /**
     * Ordinals 0 to 3 move the left, top, right and bottom edge along the axis from that edge's
     * midpoint to the centre. Ordinals 4 to 7 drag the topLeft, topRight, bottomLeft and
     * bottomRight corner while the opposite corner stays put. A result that fails isLargeEnough is
     * dropped without commit or callback, and ordinals past 7 throw.
     */
    fun resizeFromSide(delta: Offset, side: HandleSide, isFinal: Boolean) {
        when (side.ordinal) {
            0 -> {
                // For a 100×100 square with topLeft (0,0) and bottomLeft (0,100), a delta of
                // (-10,7) gives (-10,0), so the frame widens to 110.
                val offset = snapPoint(
                    (getShape().topLeft + getShape().bottomRight) / 2.0f,
                    (getShape().topLeft + getShape().bottomLeft) / 2.0f,
                    delta
                )
                val updated = getShape().copy(
                    bottomLeft = getShape().bottomLeft + offset,
                    topLeft = getShape().topLeft + offset
                )
                if (isLargeEnough(updated)) {
                    commit(updated, isFinal)
                }
            }

            1 -> {
                val offset = snapPoint(
                    (getShape().topLeft + getShape().bottomRight) / 2.0f,
                    (getShape().topLeft + getShape().topRight) / 2.0f,
                    delta
                )
                val updated = getShape().copy(
                    topRight = getShape().topRight + offset,
                    topLeft = getShape().topLeft + offset
                )
                if (isLargeEnough(updated)) {
                    commit(updated, isFinal)
                }
            }

            2 -> {
                val offset = snapPoint(
                    (getShape().topLeft + getShape().bottomRight) / 2.0f,
                    (getShape().topRight + getShape().bottomRight) / 2.0f,
                    delta
                )
                val updated = getShape().copy(
                    bottomRight = getShape().bottomRight + offset,
                    topRight = getShape().topRight + offset
                )
                if (isLargeEnough(updated)) {
                    commit(updated, isFinal)
                }
            }

            3 -> {
                val offset = snapPoint(
                    (getShape().topLeft + getShape().bottomRight) / 2.0f,
                    (getShape().bottomLeft + getShape().bottomRight) / 2.0f,
                    delta
                )
                val updated = getShape().copy(
                    bottomLeft = getShape().bottomLeft + offset,
                    bottomRight = getShape().bottomRight + offset
                )
                if (isLargeEnough(updated)) {
                    commit(updated, isFinal)
                }
            }

            4 -> {
                // first slides topRight along the right edge and second slides bottomLeft along
                // the bottom edge; topLeft takes both, so bottomRight stays fixed.
                val first = snapPoint(
                    (getShape().topRight + getShape().bottomRight) / 2.0f,
                    getShape().topRight,
                    delta
                )
                val second = snapPoint(
                    (getShape().bottomLeft + getShape().bottomRight) / 2.0f,
                    getShape().bottomLeft,
                    delta
                )
                val combined = first + second
                val updated = getShape().copy(
                    bottomLeft = getShape().bottomLeft + second,
                    topRight = getShape().topRight + first,
                    topLeft = getShape().topLeft + combined
                )
                if (isLargeEnough(updated)) {
                    commit(updated, isFinal)
                }
            }

            5 -> {
                // topLeft slides along the left edge and bottomRight along the bottom edge;
                // topRight takes both, so bottomLeft stays fixed.
                val first = snapPoint(
                    (getShape().topLeft + getShape().bottomLeft) / 2.0f,
                    getShape().topLeft,
                    delta
                )
                val second = snapPoint(
                    (getShape().bottomLeft + getShape().bottomRight) / 2.0f,
                    getShape().bottomRight,
                    delta
                )
                val combined = first + second
                val updated = getShape().copy(
                    bottomRight = getShape().bottomRight + second,
                    topRight = getShape().topRight + combined,
                    topLeft = getShape().topLeft + first
                )
                if (isLargeEnough(updated)) {
                    commit(updated, isFinal)
                }
            }

            6 -> {
                // topLeft slides along the top edge and bottomRight along the right edge;
                // bottomLeft takes both, so topRight stays fixed.
                val first = snapPoint(
                    (getShape().topLeft + getShape().topRight) / 2.0f,
                    getShape().topLeft,
                    delta
                )
                val second = snapPoint(
                    (getShape().topRight + getShape().bottomRight) / 2.0f,
                    getShape().bottomRight,
                    delta
                )
                val combined = first + second
                val updated = getShape().copy(
                    bottomLeft = getShape().bottomLeft + combined,
                    bottomRight = getShape().bottomRight + second,
                    topLeft = getShape().topLeft + first
                )
                if (isLargeEnough(updated)) {
                    commit(updated, isFinal)
                }
            }

            7 -> {
                // topRight slides along the top edge and bottomLeft along the left edge;
                // bottomRight takes both, so topLeft stays fixed.
                val first = snapPoint(
                    (getShape().topLeft + getShape().topRight) / 2.0f,
                    getShape().topRight,
                    delta
                )
                val second = snapPoint(
                    (getShape().topLeft + getShape().bottomLeft) / 2.0f,
                    getShape().bottomLeft,
                    delta
                )
                val combined = first + second
                val updated = getShape().copy(
                    bottomLeft = getShape().bottomLeft + second,
                    bottomRight = getShape().bottomRight + combined,
                    topRight = getShape().topRight + first
                )
                if (isLargeEnough(updated)) {
                    commit(updated, isFinal)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Computes atan2(delta.y, -delta.x) and wraps it from (-π, π] into [0, 2π). A delta of (0,5)
     * gives π/2, (1,0) gives π, and (0,-5) gives -π/2 + 2π = 3π/2.
     */
    fun rotateFromSide(delta: Offset, side: HandleSide, isFinal: Boolean) {
        val x = delta.y
        val y = -delta.x
        val f = atan2(x.toDouble(), y.toDouble()).toFloat()
        val angle = if (f < 0.0f) (f + 2 * PI).toFloat() else f
        onRotateCallback.value?.invoke(
            ShiftVector(
                delta.x * 2.0f,
                delta.y * 2.0f,
                side == HandleSide.LEFT,
                angle
            ), isFinal
        )
    }

    companion object {

        // The distances between opposite edge midpoints must both reach 80
        @JvmStatic
        fun isLargeEnough(shape: BorderRect): Boolean {
            val leftMid = (shape.topLeft + shape.bottomLeft) / 2.0f
            val rightMid = (shape.topRight + shape.bottomRight) / 2.0f
            val distance = leftMid.x - rightMid.x
            val distance2 = leftMid.y - rightMid.y
            val topMid = (shape.topLeft + shape.topRight) / 2.0f
            val bottomMid = (shape.bottomLeft + shape.bottomRight) / 2.0f
            val distance3 = topMid.x - bottomMid.x
            val distance4 = topMid.y - bottomMid.y
            // width is the distance between the left and right edge midpoints and height the
            // distance between top and bottom; a 100 by 70 frame passes the width check but fails
            // on 70.
            val d = Size(
                sqrt(distance2 * distance2 + distance * distance),
                sqrt(distance4 * distance4 + distance3 * distance3)
            )
            if (d.width < 80.0f) {
                return false
            }
            return !(d.height < 80.0f)
        }
    }
}
