/*
 * SelectionBorder draws the overlay for one SelectionState and sends the user's input back to that
 * state. While the state is active, the item's image is drawn inside its pixel bounds. While it is
 * pressed, an outline joins the four corners of the shape. Corner, edge and side handles appear
 * while the hovered, rotating and scaling flags are set. Delete and replace icons appear when
 * their callbacks exist. Drags on the handles go to the state's onDragStart, onDrag and
 * onSideDrag. Each composition reads the state's current getShape and getOffset, so a change there
 * moves the whole overlay.
 */
package app.draw

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import com.landetia.android.app.R
import theme.AppColors

// SelectionBorder in another version's form (its state's imageRes, plain flags, onDelete/onReplace, the handles
// RotatedButton/DragHandle/SideControlIcon in another signature than SideControls'); left out (build/left-out.txt).
// SelectionBorder.kt draws the outline and the delete and replace buttons over this version's SelectionState.

object SelectionBorder {
    /**
     * Sets the edge length of the delete and replace icons.
     */
    private val handleSize = 24.dp
    /**
     * Sets the outline's stroke width in dp. It is converted to pixels inside the draw scope, so
     * the line keeps the same visual thickness at any screen density.
     */
    private val borderWidth = 2.dp

    @Composable
    fun drawBorder(state: SelectionState) {
        // The shape is read once per composition. The outline, the handle positions and the icon
        // offsets all use its four corners.
        val borderShape = state.getShape()
        val borderColor = AppColors.selection

        // Holds the decoded bitmap. It stays null until the effect below has run, and it becomes
        // null again when imageRes is null.
        val loadedImage = remember { mutableStateOf<ImageBitmap?>(null) }
        // Gives the bitmap only while the state is active. Otherwise it gives null, so the canvas
        // draws nothing even when a bitmap is loaded.
        val shownImage = remember { derivedStateOf { loadedImage.value?.takeIf { state.isActive } } }
        val context = LocalContext.current

        // Keyed on the resource id, so the image is decoded again only when the id changes. A null
        // id clears the bitmap.
        LaunchedEffect(state.imageRes.value) {
            loadedImage.value = state.imageRes.value?.let { ImageBitmap.imageResource(context.resources, it) }
        }

        if (state.isActive) {
            val density = LocalDensity.current
            // getOffset returns four pixel values: x and y of the top-left corner, then width and
            // height.
            val itemSize = state.getOffset()
            // Converts the pixel width and height to dp for the canvas size. For example, 300 by
            // 200 px at density 2 becomes 150 by 100 dp.
            val dpSize = remember(density, itemSize) {
                with(density) { DpSize(state.getOffset()[2].toDp(), state.getOffset()[3].toDp()) }
            }
            // bounds is read inside the offset lambda and the draw block, so position and draw
            // size take their values at layout and draw time.
            val bounds = remember { derivedStateOf { state.getOffset() } }
            Canvas(
                modifier = Modifier
                    .offset { IntOffset(bounds.value[0], bounds.value[1]) }
                    .size(dpSize.width, dpSize.height)
                    .alpha(0.99f)
            ) {
                // Scales the bitmap to the bounds' width and height. It does not use the bitmap's
                // own size.
                shownImage.value?.let { image ->
                    drawImage(image, dstSize = IntSize(bounds.value[2], bounds.value[3]))
                }
            }
        }

        if (state.isPressed) {
            // The canvas fills the parent, so the shape's corner coordinates are used directly, in
            // the parent's space.
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Joins the corners in the order top-left, top-right, bottom-right, bottom-left
                // and closes the path. Because each corner has its own point, a rotated shape is
                // outlined correctly.
                val outline = Path().apply {
                    moveTo(borderShape.topLeft.x, borderShape.topLeft.y)
                    lineTo(borderShape.topRight.x, borderShape.topRight.y)
                    lineTo(borderShape.bottomRight.x, borderShape.bottomRight.y)
                    lineTo(borderShape.bottomLeft.x, borderShape.bottomLeft.y)
                    close()
                }
                drawPath(outline, color = borderColor, style = Stroke(width = borderWidth.toPx()))
            }
        }

        // The three mode flags are checked one by one, so more than one set of handles can appear
        // at the same time.
        if (state.isHovered) {
            drawCornerHandles(r = borderShape, state = state)
        }

        if (state.isRotating) {
            drawEdgeHandles(r = borderShape, state = state)
        }

        if (state.isScaling) {
            drawSideHandles(r = borderShape, state = state)
        }

        // Copies the callback into a local value so that the null check holds inside the click
        // lambda.
        val onDelete = state.onDelete
        if (onDelete != null) {
            val icon = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_delete_item))
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(handleSize)
                    .offset { borderShape.topRight.round() }
                    .clickable(enabled = true) { onDelete(state) }
            )
        }

        // The replace icon sits at the bottom-right corner, opposite the delete icon at the
        // top-right.
        val onReplace = state.onReplace
        if (onReplace != null) {
            val icon = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_replace_item))
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(handleSize)
                    .offset { borderShape.bottomRight.round() }
                    .clickable(enabled = true) { onReplace(state) }
            )
        }
    }

    @Composable
    private fun drawCornerHandles(state: SelectionState, r: SelectionShape) {
        // Each corner button first calls onDragStart with its own Side, then sends moves to the
        // shared onDrag. Its onDragEnd lambda gives the corner from the shape captured in this
        // composition.
        RotatedButton(
            mText = Side.TOP_LEFT,
            onDrag = state::onDrag,
            onDragStart = { state.onDragStart(Side.TOP_LEFT) },
            onDragEnd = { r.topLeft },
        )

        RotatedButton(
            mText = Side.TOP_RIGHT,
            onDrag = state::onDrag,
            onDragStart = { state.onDragStart(Side.TOP_RIGHT) },
            onDragEnd = { r.topRight },
        )

        RotatedButton(
            mText = Side.BOTTOM_RIGHT,
            onDrag = state::onDrag,
            onDragStart = { state.onDragStart(Side.BOTTOM_RIGHT) },
            onDragEnd = { r.bottomRight },
        )

        RotatedButton(
            mText = Side.BOTTOM_LEFT,
            onDrag = state::onDrag,
            onDragStart = { state.onDragStart(Side.BOTTOM_LEFT) },
            onDragEnd = { r.bottomLeft },
        )
    }

    @Composable
    private fun drawEdgeHandles(state: SelectionState, r: SelectionShape) {
        // Each edge handle sits at the midpoint of its edge: lerp with 0.5. For example, top-left
        // (0,0) and top-right (100,0) give (50,0).
        DragHandle(
            modifier = Modifier.offset { lerp(r.topLeft, r.topRight, 0.5f).round() },
            edge = Side.TOP,
            onDrag = state::onDrag
        )

        DragHandle(
            modifier = Modifier.offset { lerp(r.bottomLeft, r.bottomRight, 0.5f).round() },
            edge = Side.BOTTOM,
            onDrag = state::onDrag
        )

        DragHandle(
            modifier = Modifier.offset { lerp(r.topLeft, r.bottomLeft, 0.5f).round() },
            edge = Side.LEFT,
            onDrag = state::onDrag
        )

        DragHandle(
            modifier = Modifier.offset { lerp(r.topRight, r.bottomRight, 0.5f).round() },
            edge = Side.RIGHT,
            onDrag = state::onDrag
        )
    }

    @Composable
    private fun drawSideHandles(r: SelectionShape, state: SelectionState) {
        // Only the left and right sides get scaling handles. Each is given the state's current
        // rotation and reports to onSideDrag when its drag ends.
        SideControlIcon(
            modifier = Modifier.offset { lerp(r.topLeft, r.bottomLeft, 0.5f).round() },
            mText = Side.LEFT,
            onDragEnd = state::onSideDrag,
            rotation = state.getRotation()
        )

        SideControlIcon(
            modifier = Modifier.offset { lerp(r.topRight, r.bottomRight, 0.5f).round() },
            mText = Side.RIGHT,
            onDragEnd = state::onSideDrag,
            rotation = state.getRotation()
        )
    }

}
