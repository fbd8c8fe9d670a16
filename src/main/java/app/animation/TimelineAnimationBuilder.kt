package app.animation

import app.ids.IdSource as AppResource
import resources.ResourceKey
import kotlin.time.Duration

/**
 * Lets developer build an animation timeline.
 * The world's animation resource: [enabled] switches the animation system (SystemDispatch 1) on
 * and off; [duration], when set, is the time the animations play at instead of the world clock's
 * elapsed time (the preview timer's SetProgress). Its builder role waits in
 * TimelineAnimationBuilderRoles.kt.
 */
class TimelineAnimationBuilder : AppResource {
  var duration: Duration? = null
  var enabled: Boolean = true

  /**
   * The id comes from the class-wide key, so every instance reports the same resource id.
   */
  private val priority: Int = KEY.id
  companion object {
    val KEY = ResourceKey(TimelineAnimationBuilder::class.java)
  }

  override fun nextId(): Int = priority

  override fun release() {
  }
}
