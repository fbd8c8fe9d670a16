package app.asset

import app.asset2.DropEvent
import app.asset3.HandleInfo
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.datetime.toKotlinInstant
import support.toAssetKey

/**
 * AssetManager.dispatchFrame's timed drop of a strong handle: after [waitTime] milliseconds the
 * handle's drop event goes into its pool's drop queue (as when the handle is collected:
 * DeferredAction), applied on the manager's work context.
 */
internal class ScheduleTimedUpdate(val waitTime: Long, val owner: AssetManager, val source: HandleInfo) : suspend (ItemProvider) -> Unit {
    override suspend operator fun invoke(pause: ItemProvider) {
        // The event is built after the wait, so its timestamp marks firing time, not scheduling
        // time.
        delay(waitTime)
        val refreshCommand = DropEvent(
            toAssetKey(source.id),
            source.isManaged,
            Instant.now().toKotlinInstant(),
            source.id.type,
        )
        withContext(pause.workContext) {
            owner.tasks.run { (it as AssetManager2).handleProviders[source.id.type]?.dropQueue?.add(refreshCommand) }
        }
    }
}
