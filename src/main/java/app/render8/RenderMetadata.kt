/*
 * Groups the render layer, the camera and entity ids, and the asset handles for one rendered item,
 * and exposes output as its content through ContentSource.
 */
package app.render8

import app.asset3.AssetHandle
import app.ecs.EntityId
import app.markers.RenderLayersComponent

data class RenderMetadata(
    val renderLayer: RenderLayersComponent,
    val cameraEntity: EntityId,
    val entity: EntityId,
    val output: AssetHandle,
    val meshHandle: AssetHandle,
    val materialHandle: AssetHandle,
    val outputHandle: AssetHandle,
) : ContentSource {
    /**
     * Returns only output; outputHandle is a separate field.
     */
    override fun getContent(): AssetHandle = output

    override fun toString(): String =
        "Metadata(renderLayer=$renderLayer, cameraEntity=$cameraEntity, entity=$entity, output=$output" +
            ", meshHandle=$meshHandle, materialHandle=$materialHandle, outputHandle=$outputHandle)"
}
