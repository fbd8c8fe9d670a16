// Stand-in for the Amplitude SDK's client (Amplitude is not rebuilt, its service can't be had): it
// sends nothing and records each event it is asked to track. Started, it is ready at once with a
// random device id, as a fresh install is.
package analytics2

import c5.a_2
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred

class EventConfig(val configuration: AmplitudeConfig) {
    class Identity(val deviceId: String)

    class IdentityManager(private val identity: Identity) {
        fun getIdentity(): Identity = identity
    }

    class IdentityContainer(val identityManager: IdentityManager)

    inner class Lifecycle {
        fun start() {
            if (identityContainerOrNull == null) {
                identityContainerOrNull = IdentityContainer(IdentityManager(Identity(UUID.randomUUID().toString())))
            }
            ready.complete(true)
        }
    }

    val lifecycle = Lifecycle()

    val ready = CompletableDeferred<Boolean>()

    @Volatile
    var identityContainerOrNull: IdentityContainer? = null
        private set

    val identityContainer: IdentityContainer
        get() = identityContainerOrNull ?: throw IllegalStateException("Amplitude is not started")

    /** Every event tracked, in order. */
    val tracked: MutableList<a_2> = java.util.Collections.synchronizedList(ArrayList())

    fun trackEvent(event: a_2) {
        tracked.add(event)
    }
}
