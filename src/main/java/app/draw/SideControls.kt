package app.draw

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ecs.system.ModelLambda
import com.landetia.android.app.R
import gesture.detectDrag
import listener.DragListener

/**
 * Constants, modifiers, and composables related to the side controls UI.
 */
object SideControls {

    /**
     * The color used to draw the border handles.
     */
    val BorderColor: Color = Color(0xFF38A58F)

    /**
     * The width of the side control icon area.
     */
    val SideControlWidth: Dp = 20.dp

    /**
     * The height of the side control icon area.
     */
    val SideControlHeight: Dp = 36.dp

    /**
     * The measured size of the overall side control drag area.
     */
    val SideControlSize: Dp = 30.dp

    /**
     * Half the measured size of the overall side control drag area.
     */
    val SideControlHalfSize: Dp = SideControlSize / 2

    /**
     * A drag handle that surfaces border drag gestures.
     */
    @Composable
    fun DragHandle(
        modifier: Modifier,
        position: HandlePosition,
        onDrag: DragListener,
    ) {
        // Shifting by minus half the 30 dp size centres the area on the layout position. The 4 dp
        // padding leaves a 22 dp inner area.
        val shapeModifier = modifier
            .size(SideControlSize)
            .offset(-SideControlHalfSize, -SideControlHalfSize)
            .padding(4.dp)
        // With key Unit, the detector is never restarted, so it keeps the onDrag and position from
        // its first run. The same applies below.
        val pointerModifier =
            shapeModifier.pointerInput(Unit) { detectDrag(SideDragHandler(onDrag, position, 0)) }

        val drawBlock = remember { ModelLambda(25) }
        Box(pointerModifier.drawBehind(drawBlock))
    }

    /**
     * Rotated button that is positioned along the border sides.
     */
    @Composable
    fun RotatedButton(
        modifier: Modifier = Modifier,
        position: HandlePosition,
        onDrag: DragListener,
        rotation: () -> Float,
        block: () -> IntOffset,
    ) {
        // Base rotation of the button for the side it sits on.
        val angle = remember(position) {
            // Only ordinals 5, 6 and 7 rotate (by 90, 270 and 180 degrees); every other position
            // stays at 0.
            when (position.ordinal) {
                5 -> 90f
                6 -> 270f
                7 -> 180f
                else -> 0f
            }
        }

        // The lambda form of offset reads block during placement, so a new offset does not
        // recompose this button.
        val offsetModifier = modifier.offset { block() }
        val pointerModifier =
            offsetModifier.pointerInput(Unit) { detectDrag(SideDragHandler(onDrag, position, 1)) }

        // Keyed on both inputs so that a new angle or rotation lambda replaces the layer block.
        // rotation itself is read when the layer updates.
        val layerBlock = remember(angle, rotation) { GraphicsLayerOffset(angle, rotation) }
        val graphicsModifier = pointerModifier.graphicsLayer(layerBlock)

        val drawBlock = remember { ModelLambda(24) }
        // Padding is applied before size, so the 22 dp drawn square sits 18 dp right of and below
        // the offset point.
        val shapeModifier = graphicsModifier
            .padding(start = 18.dp, top = 18.dp)
            .size(22.dp)
            .drawBehind(drawBlock)

        Box(shapeModifier)
    }

    /**
     * Side control icon that can be dragged and rotated.
     */
    @Composable
    fun SideControlIcon(
        modifier: Modifier,
        position: HandlePosition,
        onDrag: DragListener,
        rotation: Float,
    ) {
        // The negative half-width and half-height offset centres the 20×36 dp icon on the given
        // position.
        val sizeModifier = modifier
            .size(SideControlWidth, SideControlHeight)
            .offset(-SideControlWidth / 2, -SideControlHeight / 2)
        val boxModifier =
            sizeModifier.pointerInput(Unit) { detectDrag(SideDragHandler(onDrag, position, 2)) }

        // Index 0 makes SideControlAnimation treat the layer as a GraphicsLayerScope and pass
        // rotation to i.
        Box(boxModifier, contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(R.drawable.ic_side_control),
                contentDescription = "image description",
                modifier = Modifier.graphicsLayer(remember(rotation) { SideControlAnimation(0, rotation) }),
                contentScale = C0.o_2.f
            )
        }
    }
}
