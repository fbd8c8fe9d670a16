/*
 * Wraps an effect applier and a list of properties as an entity component. Its type id is read
 * from the companion's registry key, and it reports itself as its only component.
 */
package app.info

import render.pipeline.EffectApplier
import entity.ComponentType
import entity.ComponentTypeId
import registry.Config

/**
 * Additional items info component.
 *
 */
data class AdditionalItemsInfo(val provider: EffectApplier,
                               val properties: List<Any>) : ComponentType
{
    // Read from the companion key when the instance is built; the cast throws if the key's
    // componentType is not a ComponentTypeId.
    override val typeId: Int = (key.componentType as ComponentTypeId).id

    override fun components(): Iterable<ComponentType> = listOf(this)

    companion object
    {
        val key = Config(AdditionalItemsInfo::class.java)
    }
}
