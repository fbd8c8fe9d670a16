package app.fetch

import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.editor.event.NewPhotoEvent
import systems.draberex.LaunchingSystem

class ReloadSystem(
    scope: SystemScope
) : LaunchingSystem(scope) {
    override fun EffectContext.run() {
        val NewPhotoEventList = events(NewPhotoEvent.key)
        if (NewPhotoEventList.isEmpty()) return
        for (event in NewPhotoEventList) {
            val entity = event.photo
            // One task per event, and each task reports to that event's own onConsumed.
            launchTask(
                function = LoadEntityCoroutine(source = entity,
                    onResult = event.onConsumed))
        }
    }

}
