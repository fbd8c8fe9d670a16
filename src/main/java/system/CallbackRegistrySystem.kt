package system

import app.context.SystemContext
import app.requests.RegisterStateCallback
import app.requests.UnregisterStateCallback
import app.snapshot.StateSnapshot
import app.state.StateResource
import app.systems.EcsSystem
import app.text.StringHelpers
import java.util.UUID

@Suppress("UNCHECKED_CAST")
class CallbackRegistrySystem : EcsSystem {

    var latest: StateSnapshot? = null
    val callbacks: HashMap<UUID, Any> = HashMap()

    override fun run(context: SystemContext) {
        val registrations = context.events(RegisterStateCallback.key)
        val unregistrations = context.events(UnregisterStateCallback.key)

        // Registrations run before unregistrations, so a callback added and removed in the same
        // run still gets the latest snapshot once.
        val registered = registrations.items()
        while (registered.hasNext()) {
            val registration = registered.next() as RegisterStateCallback
            val callback = registration.callback
            callbacks.put(registration.id, callback)
            // Late registrations receive the last known snapshot right away.
            val current = latest
            if (current != null) {
                callback.invoke(current)
            }
        }

        val unregistered = unregistrations.items()
        while (unregistered.hasNext()) {
            callbacks.remove((unregistered.next() as UnregisterStateCallback).id)
        }

        val key = StateResource.key
        val resource = context.resource(key)
            ?: throw IllegalStateException(StringHelpers.prefixed(key.type as Class<*>, "No such resource: "))

        // Take the pending snapshot only if it changed since the last run.
        val pending = (resource as StateResource).pending
        val snapshot: StateSnapshot?
        if (pending.dirty) {
            // Clearing the flag delivers each snapshot only once; a dirty flag with a null value
            // is cleared and notifies nobody.
            pending.dirty = false
            snapshot = pending.value as StateSnapshot?
        } else {
            snapshot = null
        }
        if (snapshot == null) {
            return
        }
        // Stored before notifying, so callbacks registered in later runs receive this snapshot
        // even if no newer one arrives.
        latest = snapshot
        for (callback in callbacks.values) {
            (callback as Function1<Any?, Any?>).invoke(snapshot)
        }
    }
}
