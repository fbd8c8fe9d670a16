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
     * Suspends until the AddMediaEvent callback delivers its result; the handle refreshes after
     * dispatch and again after resuming.
     */
    suspend fun run(): Result<String> =
        suspendCoroutine { cont ->
            host.ecsApp.sendEvent(
                AddMediaEvent(requestId, text) { r ->
                    cont.resume(r)

                }
            )
            model.handle?.refresh()
        }.also { model.handle?.refresh() }
}
