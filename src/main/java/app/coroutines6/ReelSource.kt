package app.coroutines6

import app.asset3.AssetHandle
import app.ecs.Component
import app.markers.ComponentKey

/**
 * Component pairing a player handle with the image handle its material reads.
 */
class ReelSource(
    val player: AssetHandle,
    val image: AssetHandle
) : Component {

    val componentTypeId: Int = TYPE.type.id

    override fun components(): Iterable<*> = listOf(this)

    override fun typeId(): Int = componentTypeId

    companion object {
        @JvmField
        val TYPE = ComponentKey(ReelSource::class.java)
    }
}
