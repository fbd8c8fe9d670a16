/*
 * For each NewPhotoEvent of the frame, launches a separate LoadEntityCoroutine. The event's photo
 * is the source, and the event's onConsumed callback receives the rendered layer.
 */
package app.fetch

import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.callback.events
import app.editor.event.NewPhotoEvent
import systems.draberex.LaunchingSystem

class ReloadSystem(
    scope: SystemScope
) : LaunchingSystem(scope) {
    override fun run(context: EffectContext) {
        val NewPhotoEventList = context.events<NewPhotoEvent>(NewPhotoEvent.key)
        if (NewPhotoEventList.isEmpty()) return
        for (event in NewPhotoEventList) {
            val entity = event.photo
            launchTask(
                block = LoadEntityCoroutine(source = entity,
                    onResult = event.onConsumed))
        }
    }

}
