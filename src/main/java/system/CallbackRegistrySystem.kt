/*
 * Each update first moves subscribe events into a listener map keyed by UUID and then applies
 * unsubscribe events. It then checks the editor resource's renderer and, if its content changed,
 * caches the new snapshot and calls every listener with it. Registrations run before removals, so
 * a listener subscribed and unsubscribed in one update still gets the cached snapshot once, if one
 * exists.
 */
package system

import app.coroutines.EffectContext as SystemContext
import app.playback.events.SubscribeReelChangesEvent as RegisterStateCallback
import app.playback.events.UnsubscribeReelChangesEvent as UnregisterStateCallback
import app.reel.model.Reel as StateSnapshot
import app.playback2.ReelEditor as StateResource
import systems.draberex.ClickListener as EcsSystem
import strings.HashUtils as StringHelpers
import java.util.UUID

@Suppress("UNCHECKED_CAST")
class CallbackRegistrySystem : EcsSystem {

    /**
     * Last delivered snapshot, kept so that listeners registering in later updates get it
     * immediately. It stays null until the first change arrives.
     */
    var latest: StateSnapshot? = null
    val callbacks: HashMap<UUID, Any> = HashMap()

    override fun update(context: SystemContext) {
        val registrations = context.events(RegisterStateCallback.key)
        val unregistrations = context.events(UnregisterStateCallback.KEY)

        val registered = registrations.getIterator()
        while (registered.hasNext()) {
            val registration = registered.next() as RegisterStateCallback
            val callback = registration.listener as Function1<Any?, Any?>
            // Reusing a listenerId replaces the earlier callback, so one id never receives two
            // calls per snapshot.
            callbacks.put(registration.listenerId, callback)
            // Late registrations receive the last known snapshot right away.
            val current = latest
            if (current != null) {
                callback.invoke(current)
            }
        }

        val unregistered = unregistrations.getIterator()
        while (unregistered.hasNext()) {
            callbacks.remove((unregistered.next() as UnregisterStateCallback).listenerId)
        }

        val key = StateResource.LOG
        // A missing resource throws IllegalStateException, after the subscription changes above
        // have already been applied.
        val resource = context.resource(key)
            ?: throw IllegalStateException(StringHelpers.withClassName(key.type as Class<*>, "No such resource: "))

        // Take the pending snapshot only if it changed since the last run.
        val pending = (resource as StateResource).renderer
        val snapshot: StateSnapshot?
        if (pending.hasContentChanged) {
            // Clearing the flag here makes each change deliver exactly once. A later update with
            // no new change returns early without calling anyone.
            pending.hasContentChanged = false
            snapshot = pending.tray as StateSnapshot?
        } else {
            snapshot = null
        }
        if (snapshot == null) {
            return
        }
        latest = snapshot
        for (callback in callbacks.values) {
            (callback as Function1<Any?, Any?>).invoke(snapshot)
        }
    }
}
