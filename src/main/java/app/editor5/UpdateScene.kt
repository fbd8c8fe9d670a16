package app.editor5

import app.datatypes.MediaScene

/**
 * Event for MediaScene update.
 *
 * @property scene Target scene state.
 */
data class UpdateScene(
    val scene: MediaScene,
) : EventHandler {
    /**
     * Overrides the data-class default; the label is Update, not UpdateScene.
     */
    override fun toString(): String = "Update(scene=$scene)"
}
