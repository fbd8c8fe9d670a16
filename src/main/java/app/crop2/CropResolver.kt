/*
 * Lets per-entity values override fields of a CropData, and acts as an IdSource whose id is fixed
 * at construction from LOG.
 */
package app.crop2

import geometry.ColorValue
import app.ecs.EntityId
import app.ids.IdSource
import app.render8.CropData
import app.transition.TransitionLoaderFactory
import collections.IntMap
import transform.TransformComponent

class CropResolver : IdSource {

    companion object {
        private val LOG = TransitionLoaderFactory(CropResolver::class.java)
    }

    private val cropsByEntity = IntMap<TransformComponent>()
    private val vectorsByEntity = IntMap<ColorValue>()
    private val typeId: Int = LOG.id

    /**
     * Each field falls back to cropData's own value when its map has no entry for entity.id, so
     * with both maps empty the copy equals the input.
     */
    fun applyCropOverrides(entity: EntityId, cropData: CropData) =
        cropData.copy(
            boundsFactor = vectorsByEntity.get(entity.id) ?: cropData.boundsFactor,
            inCropTransform = cropsByEntity.get(entity.id) ?: cropData.inCropTransform,
        )

    override fun nextId(): Int = typeId

    override fun release() {}
}
