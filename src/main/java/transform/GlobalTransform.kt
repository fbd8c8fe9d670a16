/*
 * Wraps one matrix as a component whose components() yields only itself and whose typeId reads its
 * ComponentKey on every access.
 */
package transform

import Hm.e_2
import ecs.Component
import registry.ComponentKey

@JvmInline
value class GlobalTransform(val matrix: e_2) : Component {
    override fun components(): Iterable<Component> = listOf(this)

    override val typeId: Int get() = logger.type.id

    companion object {
        val logger = ComponentKey(GlobalTransform::class.java)
    }
}
