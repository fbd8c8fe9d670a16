/*
 * Records the entities and asset handles tied to one cropped render, exposing output as its
 * content.
 */
package app.render8

import app.asset3.AssetHandle
import app.ecs.EntityId
import app.markers.RenderLayersComponent as RenderLayer

data class CropMetadata (
    val renderLayer: RenderLayer,
    val cameraEntity: EntityId,
    val entity: EntityId,
    val meshHandle: AssetHandle,
    val cropMeshHandle: AssetHandle,
    val materialHandle: AssetHandle,
    val effectOutput: AssetHandle,
    val output: AssetHandle,
): ContentSource {
    /**
     * Content is output, not effectOutput.
     */
    override fun getContent() = output
}
