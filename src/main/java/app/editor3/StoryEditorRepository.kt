package app.editor3

import app.datatypes.MediaScene
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The open story as the editor's commands act on it: the scene shown on the canvas, and each
 * change to its layers as a [LayerChange] for the view model's layer listeners.
 */
class StoryEditorRepository(scene: MediaScene) : EditorRepository {
    private val _scene = MutableStateFlow(scene)
    val scene: StateFlow<MediaScene> = _scene

    private val _changes = MutableSharedFlow<LayerChange>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val changes: SharedFlow<LayerChange> = _changes

    override suspend fun clearLayers(scene: MediaScene) {
        val old = _scene.value.layers.associateBy { it.id }
        _scene.value = scene
        val kept = scene.layers.mapTo(HashSet()) { it.id }
        old.keys.filterNot { it in kept }.forEach { _changes.emit(LayerRemoved(it)) }
        for (layer in scene.layers) {
            val before = old[layer.id]
            when {
                before == null -> _changes.emit(LayerAdded(layer))
                before != layer -> _changes.emit(LayerUpdated(layer))
            }
        }
    }
}
