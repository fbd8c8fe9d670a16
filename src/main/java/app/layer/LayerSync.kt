/*
 * Keeps a ReelEditor's secondary layer list in step with layer callbacks. Each handler looks up
 * the ReelEditor under ReelEditor.LOG in the holder it is given and throws IllegalStateException
 * when none is found. It then removes, appends or replaces the layer. Removal and append call
 * renderer.notifyChanged themselves, while replacement is left wholly to replaceLayer.
 */
package app.layer

import app.callback.ResultHandler
import app.callback4.RenderCallbacks
import app.datatypes.Layer
import app.editing.ValueHolder
import app.playback2.ReelEditor
import app.session.ResourceHolder
import app.util.HashUtils

class LayerSync : RenderCallbacks, ResultHandler {
    override fun onAreaChanged(context: ValueHolder, layer: Layer) {
        val key = ReelEditor.LOG
        val resource = context.findResource(key)
            ?: throw IllegalStateException(HashUtils.withClassName(key.resourceClass as Class<*>, "No such resource: "))
        val reelEditor = resource as ReelEditor
        val layerId = layer.id
        val tracks = reelEditor.tracks
        val players = tracks.secondary as ArrayList<Any?>
        val iterator = players.iterator()
        // Index of the layer with the same id, or -1 when it is not present
        var i = 0
        while (true) {
            if (!iterator.hasNext()) {
                i = -1
                break
            }
            if ((iterator.next() as Layer).id == layerId) {
                break
            }
            i++
        }
        if (i >= 0) {
            (tracks.secondary as ArrayList<Any?>).removeAt(i)
            reelEditor.renderer.notifyChanged()
        }
    }

    override fun onSurfaceChanged(context: ResourceHolder, layer: Layer) {
        val key = ReelEditor.LOG
        val resource = context.openCursor(key)
            ?: throw IllegalStateException(HashUtils.withClassName(key.resourceClass as Class<*>, "No such resource: "))
        val reelEditor = resource as ReelEditor
        (reelEditor.tracks.secondary as ArrayList<Any?>).add(layer)
        reelEditor.renderer.notifyChanged()
    }

    override fun onAreaResized(context: ValueHolder, layer: Layer) {
        val key = ReelEditor.LOG
        val resource = context.findResource(key)
            ?: throw IllegalStateException(HashUtils.withClassName(key.resourceClass as Class<*>, "No such resource: "))
        (resource as ReelEditor).replaceLayer(layer)
    }

    override fun handle(context: ResourceHolder, layer: Layer) {
        val key = ReelEditor.LOG
        val resource = context.openCursor(key)
            ?: throw IllegalStateException(HashUtils.withClassName(key.resourceClass as Class<*>, "No such resource: "))
        (resource as ReelEditor).replaceLayer(layer)
    }

    companion object {
        @JvmField
        val PRIMARY = LayerSync()

        @JvmField
        val SECONDARY = LayerSync()
    }
}
