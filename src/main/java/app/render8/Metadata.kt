/*
 * Records the render layer, camera, entity and asset handles for one render, exposing output as
 * its content.
 */
package app.render8

import app.asset3.AssetHandle
import app.ecs.EntityId
import app.markers.RenderLayersComponent as RenderLayer

data class Metadata(
    val renderLayer: RenderLayer,
    val cameraEntity: EntityId,
    val entity: EntityId,
    val output: AssetHandle,
    val meshHandle: AssetHandle,
    val materialHandle: AssetHandle,
    val image: AssetHandle,
): ContentSource {
    /**
     * Content is output, not image.
     */
    override fun getContent() = output
}
