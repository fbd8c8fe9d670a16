/*
 * Places four optional slots under MOTION_SCENE_ layout ids so a motion scene can constrain them,
 * with SceneSlot deciding what a missing slot shows.
 */
package app.editor.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

@Composable
internal fun MotionSceneSlotContent(
    surfaceSlot: (@Composable (Modifier) -> Unit)?,
    overlaysSlot: (@Composable (Modifier) -> Unit)?,
    bottomBarSlot: (@Composable (Modifier) -> Unit)?,
    toolsSlot: (@Composable (Modifier) -> Unit)?,
) {
    // Each id string must match the reference a constraint set creates for that slot.
    SceneSlot(surfaceSlot, Modifier.layoutId("MOTION_SCENE_SURFACE"))
    SceneSlot(overlaysSlot, Modifier.layoutId("MOTION_SCENE_EDITOR_OVERLAYS"))
    SceneSlot(bottomBarSlot, Modifier.layoutId("MOTION_SCENE_BOTTOM_BAR"))
    SceneSlot(toolsSlot, Modifier.layoutId("MOTION_SCENE_TOOLS_INSTRUMENT"))
}
