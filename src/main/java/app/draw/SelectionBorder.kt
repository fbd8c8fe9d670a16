/*
 * Outlines the selected shape while it is pressed and adds delete and replace icon buttons at its
 * right-hand corners. Corner points come from the state's shape in pixels. Each button appears
 * only while its callback in the state is non-null.
 */
package app.draw

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import com.landetia.android.app.R
import theme.rippleColor

// The selected layer's border and its delete and replace buttons (RecomposeLambda 14 is its restart lambda);
// the rest of this source form waits in SelectionBorderRoles.kt.
object SelectionBorder {
    /**
     * Both icons use this size; offset puts an icon's top-left on its corner, so it extends 24dp
     * right and down.
     */
    private val handleSize = 24.dp
    internal val borderWidth = 2.dp

    @Composable
    fun drawBorder(state: SelectionState) {
        // The Canvas outline and the icon offsets both use these corner points as pixel
        // coordinates.
        val borderShape = state.getShape()
        // No file defines theme.AppColors.selection: the selection's green, the side handles' (SideControls.BorderColor).
        val borderColor = Color.rippleColor

        // The outline exists only while isPressed is true; reading the value here recomposes when
        // it changes.
        if (state.isPressed.value) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Joining all four corners in order, rather than drawing a rectangle, also
                // outlines rotated or skewed shapes.
                val outline = Path().apply {
                    moveTo(borderShape.topLeft.x, borderShape.topLeft.y)
                    lineTo(borderShape.topRight.x, borderShape.topRight.y)
                    lineTo(borderShape.bottomRight.x, borderShape.bottomRight.y)
                    lineTo(borderShape.bottomLeft.x, borderShape.bottomLeft.y)
                    close()
                }
                // Converting to pixels inside the draw scope applies screen density; the stroke is
                // centred on the path, so half lies outside.
                drawPath(outline, color = borderColor, style = Stroke(width = borderWidth.toPx()))
            }
        }

        // The delete and replace callbacks stand in anchorPoint and lastPoint (OverlayStateUpdater); each gets the
        // selected layer's id (UuidChangeFunction).
        val onDelete = state.anchorPoint.value as Function1<*, *>?
        if (onDelete != null) {
            val icon = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_delete_item))
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(handleSize)
                    .offset { borderShape.topRight.round() }
                    .clickable(enabled = true, onClick = UuidChangeFunction(onDelete, state, 0) as () -> Unit)
            )
        }

        // With a null value no replace button is composed.
        val onReplace = state.lastPoint.value as Function1<*, *>?
        if (onReplace != null) {
            val icon = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_replace_item))
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(handleSize)
                    .offset { borderShape.bottomRight.round() }
                    .clickable(enabled = true, onClick = UuidChangeFunction(onReplace, state, 1) as () -> Unit)
            )
        }
    }
}
