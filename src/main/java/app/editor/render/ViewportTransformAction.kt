package app.editor.render

import androidx.compose.ui.geometry.Offset
import app.event.key.MoveAction
import app.event.key.ScaleAction
import math.ColorValue
import math.Vector3

/**
 * Applies a pan/zoom/rotate delta to the viewport. The y axis is flipped and the rotation is
 * negated and turned into radians before they are handed on.
 */
internal class ViewportTransformAction(
    private val onScale: (ScaleAction) -> Unit,
    private val onRotate: (Float) -> Unit,
    private val onPan: (MoveAction) -> Unit,
) : (Offset, Offset, Float, Float) -> Unit {
    override fun invoke(
        centroidActual: Offset,
        panActual: Offset,
        zoomChange: Float,
        rotationChange: Float,
    ) {
        // A zoom factor of exactly 1 means the scale did not change, so no scale action is sent.
        if (zoomChange != 1f) onScale(
            ScaleAction(
                Vector3(
                    centroidActual.x,
                    -centroidActual.y,
                    zoomChange
                )
            )
        )
        // Skipped at zero. Otherwise degrees are negated and converted, so 90 becomes about
        // -1.5708 radians.
        if (rotationChange != 0f) onRotate(Math.toRadians(-rotationChange.toDouble()).toFloat())

        // Pan is always reported, even when it is zero.
        onPan(MoveAction(ColorValue(centroidActual.x, -centroidActual.y, panActual.x, -panActual.y)))
    }
}
