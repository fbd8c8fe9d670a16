/*
 * For text media, sends a delete-text event and suspends until its callback resumes; any other
 * media resumes at once with Unit.
 */
package app.commands

import app.callback2.ResumeCallback
import app.media13.MediaType
import app.media13.TextMedia
import app.text.DeleteTextEvent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RegisterListener(
    private val model: ReelsMakerController,
    private val listener: MediaType,
    private val host: ReelsMakerController,
) {
    suspend fun run(): Any? = suspendCoroutine { cont ->
        when (listener) {
            is TextMedia -> host.ecsApp.sendEvent(
                DeleteTextEvent(
                    onConsumed = ResumeCallback(cont, 5)
                )
            )
            else -> cont.resume(Unit)
        }
        // Runs after dispatch, before resumption; the also block refreshes again afterward, so
        // each call refreshes twice.
        model.handle?.refresh()
    }.also { model.handle?.refresh() }
}
