package app.animation2

import app.timeline.TimelinePlayer
import app.wrap.ComponentId
import hk.z_2

class AnimationLayerSource(private val animation: TimelinePlayer) : TypeRefHolder {
    override fun elements(): Iterable<*> = z_2.c(this) as Iterable<*>
    /**
     * Reports the shared key's id value, regardless of this instance's animation.
     */
    override fun size(): Int = (TypeRefHolder.key.id as ComponentId).value
}
