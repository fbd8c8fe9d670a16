package render

import app.exitdialog.RenderCamera
import scene.Layer

/**
 * A render phase.
 *
 * @property layer the layer this [Phase] is rendered on.
 * @property renderCamera the [RenderCamera] to be used when rendering [items].
 * @property items the items that will be rendered on [layer].
 */
data class Phase(
    val layer: Layer,
    val renderCamera: RenderCamera,
    val items: ArrayList<Any>,
)
