package app.commands

import app.playback.events.AddMediaEvent
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SendRequest(
    private val model: ReelsMakerController,
    private val host: ReelsMakerController,
    private val requestId: UUID,
    private val text: String,
) {
    /**
     * Suspends until the world consumes the AddMediaEvent; the handle refreshes after
     * dispatch and again after resuming.
     */
    suspend fun run() =
        suspendCoroutine<Unit> { cont ->
            host.ecsApp.sendEvent(
                AddMediaEvent(requestId, text) { cont.resume(Unit) }
            )
            model.handle?.refresh()
        }.also { model.handle?.refresh() }
}
