/*
 * A TypeRefHolder whose only element is itself and whose size is TYPE_REF's componentId value.
 */
package app.animation2

import app.timeline.TimelinePlayer
import app.wrap.ComponentId

class AnimationLayerSource(private val animation: TimelinePlayer) : TypeRefHolder {
    override fun elements(): Iterable<*> = listOf(this)
    override fun size(): Int = TypeRefHolder.TYPE_REF.componentId.value
}
