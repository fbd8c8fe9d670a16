/*
 * For one entity, looks up its mesh and material in their stores and passes its layer level id to
 * the handler's layer table. It then prepares and commits the entity's transform instance. Each
 * component step runs only when the entity has that component.
 */
package app.media3

import app.anim.AnimationState
import app.core.AppUtils
import app.ecs.EntityId
import app.coroutines.EffectContext
import app.entities.EntityQueries
import app.export2.LayerLevelComponent
import app.export2.LayerTable
import app.render6.Material
import app.render6.MaterialHandle
import app.mesh.Mesh
import app.mesh.MeshComponent
import app.mesh.MeshStore
import app.render6.AssetStore
import app.export2.ExportSpec
import app.utils.CoreUtils
import kotlin.Unit
import kotlin.jvm.functions.Function1

class ChildUpdater(
    private val context: EffectContext,
    private val layoutRegistry: MeshStore,
    private val effectRegistry: AssetStore,
    private val handler: ExportSpec,
    private val kind: Int
) : Function1<EntityId, Any?> {
    override fun invoke(other: EntityId): Any? {
        val meshMatch = EntityQueries.getComponent(context, other, MeshComponent.KEY)
        if (meshMatch != null) {
            val meshComponent = meshMatch.component as MeshComponent
            val mesh = CoreUtils.getValue(layoutRegistry, meshComponent.id) as Mesh
        }
        // Unlike the mesh lookup, findComponent also takes AnimationState(14); a null match skips
        // the material step.
        val materialMatch = EntityQueries.findComponent(context, other, MaterialHandle.KEY, AnimationState(14))
        if (materialMatch != null) {
            val materialHandle = materialMatch.component as MaterialHandle
            val material = CoreUtils.getValue(effectRegistry, materialHandle.id) as Material
        }
        // The handler is cast to LayerTable only when a layer component is found, so a handler of
        // another type fails only for such entities.
        val layerMatch = EntityQueries.findComponent(context, other, LayerLevelComponent.KEY, AnimationState(14))
        if (layerMatch != null) {
            val layerComponent = layerMatch.component as LayerLevelComponent
            (handler as LayerTable).update(layerComponent.id)
        }
        val transformInstance = context.transforms().forEntity(other)
        // AppUtils.prepare runs before commit, so what is committed is the prepared transform.
        AppUtils.prepare(transformInstance)
        transformInstance.commit()
        // Always returns Unit; the results are the layer table update and the transform commit.
        return Unit
    }
}
