package app.editor3

import app.datatypes.MediaScene
import app.event.AppHost
import app.render.EventChannel
import app.profile.CropMaskShape
import math.ColorValue
import math.Vector3

/**
 * The editor's store of the open story, which the editor's commands (Undo, Redo, Start, ChangeText,
 * ...) carry and act on; the layer commands reach it as a LayerController.
 */
interface EditorRepository {
    /** The open story's world, which takes the canvas's taps as events (ResultDispatcher's tap). */
    val eventBus: AppHost

    /** The canvas's render control: [EventChannel.update] asks for the frame that runs the world on what was sent. */
    val controller: EventChannel

    /** Replaces the layers shown with those of [scene], as undo and redo do. */
    suspend fun clearLayers(scene: MediaScene)

    /** Gives the selected photo's crop the mask [shape] (the crop picker, ResultRouter). */
    suspend fun selectFont(shape: CropMaskShape)

    /** Gives the selected video's crop the mask [shape] (the crop picker, ResultRouter). */
    suspend fun setShape(shape: CropMaskShape)

    /** Moves the selected layer by the canvas's drag: [vec]'s z and w are the pan (ResultDispatcher 0). */
    suspend fun setTint(vec: ColorValue)

    /** Scales the selected layer by the canvas's pinch: [vector3f]'s z is the zoom (ResultDispatcher 1). */
    suspend fun setStyle(vector3f: Vector3)

    /** Gives the selected text the size [value] (the text panel's size slider, AppEventHandler mode 0). */
    suspend fun setValue(value: Float)
}
