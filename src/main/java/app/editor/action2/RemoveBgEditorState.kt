package app.editor.action2

import app.reel.sink.Sink
import app.removebg.model.RemoveBgScene
import kotlinx.collections.immutable.ImmutableList
import store.EntryStore

/**
 * UI state for the editor.
 *
 * @param sink The sink that receives state updates
 * @param initialImage The uri & resolution of image before processing
 * @param cutoutUri The uri of the cutout (foreground) image
 * @param formats The available export formats & selected format
 * @param availableColors The colors that can be selected for the background
 * @param scene The currently active scene
 * @param isExportInProgress True while export is in progress
 * @param exported True once the image has been exported
 */
data class RemoveBgEditorState constructor(
    val sink: Sink,
    val initialImage: InitialImage,
    val cutoutUri: String?,
    val retry: Boolean,
    val readyToEdit: Boolean,
    val formats: EntryStore<ObjectFormat>,
    val availableColors: ImmutableList<AvailableColor>,
    val scene: RemoveBgScene?,
    val selectedColorIndex: Int,
    val isExportInProgress: Boolean,
    val hasSubscription: Boolean,
    val exported: Boolean,
)
