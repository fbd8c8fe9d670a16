/*
 * Pairs a player asset handle with an image asset handle as one component; elements() yields only
 * itself, and size() returns the component type id.
 */
package app.coroutines6

import app.asset3.AssetHandle
import app.markers.GenericComponent
import app.wrap.SizedIterable

class ReelSource(
    val player: AssetHandle,
    val image: AssetHandle
) : SizedIterable {

    val componentTypeId: Int = TYPE.componentId.value

    override fun elements(): Iterable<*> = listOf(this)

    override fun size(): Int = componentTypeId

    companion object {
        @JvmField
        val TYPE = GenericComponent(ReelSource::class.java)
    }
}
