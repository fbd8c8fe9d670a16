/*
 * Carries an optional effect type and a callback for the resulting id and layer, queued under this
 * class's own tag for ReplaceEffectHandler.
 */
package app.effect

import app.datatypes.Layer
import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag
import app.media13.EffectType
import java.util.UUID

data class ReplaceEffectEvent(
   val type: EffectType?, val onConsumed: (UUID?, Layer?) -> Unit,
): EventSource {

   override val queue: AppScope get() = KEY

   companion object {
      val KEY = ClassTag(ReplaceEffectEvent::class.java)
   }
}
