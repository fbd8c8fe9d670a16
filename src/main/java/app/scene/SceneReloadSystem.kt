package app.scene

import markers.SceneReloadMarker
import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.datatypes.MediaScene
import app.datatypes.MusicAttachment
import app.loader.awaitJoinSuspend
import app.loader.ResourceMatcher
import app.util4.hasRequiredResource
import systems.draberex.LaunchingSystem

/**
 * System that handles scene reload requests
 */

class SceneReloadSystem private constructor(
    val mode: Int,
    context: SystemScope
) : LaunchingSystem(context) {

    // State to track if we're waiting for reload to complete
    var isWaitingForReload = false
    var sceneToLoad: MediaScene? = null;
    // Queue to store reload requests
    val eventQueue = ArrayDeque<ReloadSceneEvent>()

    /**
     * Mode 0 collects reload requests from the event reader.
     */
    constructor(context: SystemScope) : this(0, context)

    /**
     * Mode 1 carries the scene to load and the waiting flag.
     */
    constructor(
        scene: MediaScene, isWaitingForReload: Boolean, context: SystemScope
    ) : this(1, context) {
        sceneToLoad = scene;
        this.isWaitingForReload = isWaitingForReload
    }

    override fun run(context: EffectContext) {
        if (mode == 0) {
            // Add new reload requests to the queue
            val reader = context.getReader(ReloadSceneEvent.LOGGER)
            // With no events, the queue and the waiting flag stay unchanged.
            if (reader.isEmpty()) return

            for (it in reader) {
                eventQueue += it as ReloadSceneEvent
            }
            // Start waiting for reload if we have events and aren't already waiting
            if (!this.isWaitingForReload) {
                // While the flag stays set, later events are only queued and no second task
                // starts.
                isWaitingForReload = true
                this.launchTask(CollectReloadEvents(this, null))
            }
        } else {
            // Looked up only when the required resource is absent and a reload is awaited;
            // sceneToLoad must then be non-null.
            val attachment = if (!context.hasRequiredResource() && this.isWaitingForReload) {
                this.sceneToLoad!!.attachments.asSequence()
                    .filter(ResourceMatcher).firstOrNull() as MusicAttachment?
            } else {
                null
            }
            this.launchTask { awaitJoinSuspend(it, this, attachment) }
            // A marker entity is created on every mode-1 run, even when the attachment is null.
            context.createCommands().createWith(SceneReloadMarker.MARKER)
        }
    }
}
