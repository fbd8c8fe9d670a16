/*
 * Drains pending UpdatePhotoEvents in one launched task, processing them in order. An event naming
 * a layer id is applied to the entity found for that id. An event without one goes to a fallback
 * entity, taken from the first Parent query result. Each event's onConsumed receives the applied
 * result.
 */
package app.fetch

import app.collections.SequenceOps
import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.ecs.QueryKeys
import app.editor.event.UpdatePhotoEvent
import app.media3.EditRenderer
import app.ui.ClickableModifiers
import app.animation.easing.SwitchFunction1
import app.util4.AppUtils
import query.QueryResult2
import systems.draberex.LaunchingSystem
import tree.Parent

class ResourceFetchStep(
    scope: SystemScope
) : LaunchingSystem(scope) {

    override fun EffectContext.run() {
        val events = this.get(UpdatePhotoEvent.key)
        // With no events, neither the query nor the task runs.
        if (events.isEmpty()) return

        // The fallback is computed once, before launch, and shared by every event without a layer
        // id; it is null when the query yields nothing.
        val fallbackEntityId = SequenceOps.first<QueryResult2<*, Parent>>(
            ClickableModifiers.queryAll(
                this,
                QueryKeys.descriptor,
                Parent.descriptor,
                SwitchFunction1(12)
            )
        )
            ?.secondComponent?.getEntity()

        launchTask { scope ->
            for (event in events) {
                val update = event.update
                val pageId = event.layerId
                val onConsumed = event.onConsumed

                val target = if (pageId == null) {
                    fallbackEntityId
                } else {
                    AppUtils.findItemById(scope, pageId)
                }

                // An event with a layer id that resolves to nothing gets onConsumed(null), while
                // an event with no layer id and no fallback gets no callback at all.
                if (target != null) {
                    val result = EditRenderer.applyAction(scope, target, update)
                    onConsumed(result)
                } else if (pageId != null) {
                    onConsumed(null)
                }
            }
        }
    }
}
