/*
 * Scales the material of each child of an entity by the progress value. It fetches the AssetStore
 * resource and walks the entity's Children. For each child with a MaterialHandle, it stores
 * oldOriginMaterial.withScale(value) back under the unwrapped handle key.
 */
package app.lens

import app.animation.easing.SwitchFunction1
import app.codec2.ValueListener
import app.components.ClickableModifiers
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.render6.AssetStore
import app.render6.Material
import app.render6.MaterialHandle
import app.support.HandleKeys
import tree.Children

object ResourceScaleLens : ValueListener<Float, Unit> {
    override fun EffectContext.onValueChanged(data: EntityId, value: Float, metadata: Unit) {
        val resourceKey = AssetStore.logger
        // Throws IllegalStateException when the resource is absent, and ClassCastException if it
        // is not an AssetStore.
        val assetStore = (getResource(resourceKey)
            ?: throw IllegalStateException("No such resource: ${resourceKey.type}")) as AssetStore

        val entityMetadata = ClickableModifiers.findComponent(this, data, Children, SwitchFunction1(14))
        entityMetadata?.component?.children?.forEach { childElementId ->

            val materialHandle = ClickableModifiers.findComponent(this, childElementId, MaterialHandle, SwitchFunction1(14))
            if (materialHandle != null) {
                val handle = materialHandle.component.handle

                // A child without a handle, or whose key resolves to something other than a
                // Material, is skipped.
                val oldOriginMaterial = assetStore.resolveMaterial(HandleKeys.unwrapHandleKey(handle)) as? Material

                if (oldOriginMaterial != null) {
                    val scaledMaterial = oldOriginMaterial.withScale(value)
                    // Store the scaled material under the handle's key
                    assetStore.putColorWithKey(HandleKeys.unwrapHandleKey(handle), scaledMaterial)
                }
            }
        }
    }

}
