/*
 * Builds email intents and hands them to whatever collects intents(), then waits for a result.
 * Each method emits an IntentLauncher carrying a CompletableDeferred and suspends on await, so it
 * returns only once the collector completes that deferred. The last IntentLauncher argument tells
 * the two apart: 0 for opening the mail app, 1 for sending.
 */
package app.intent

import android.content.Intent
import android.net.Uri
import app.functional.Left
import app.functional.Right
import email.EmailRequest
import events.channel.ChannelEventBus
import events.channel.EventSource
import events.channel.IntentResults
import kotlinx.coroutines.CompletableDeferred
import androidx.core.net.toUri

class SupportEmailSender : IntentResults {

    private val intentSource: EventSource = ChannelEventBus()

    override fun intents() = intentSource.events()


    suspend fun openEmailApp(): Any? {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
        }
        val deferred = CompletableDeferred<Any?>()
        intentSource.emit(IntentLauncher(intent, deferred, 0))
        return deferred.await()
    }


    suspend fun sendEmail(request: EmailRequest): Any? {
        // The send action depends on how many attachments there are.
        val size = request.attachments.size
        // Example: no attachments uses SENDTO with a mailto URI, one attachment uses SEND with a
        // single stream URI, and three use SEND_MULTIPLE with a list.
        val action = when (size) {
            0 -> Intent.ACTION_SENDTO
            1 -> Intent.ACTION_SEND
            else -> Intent.ACTION_SEND_MULTIPLE
        }


        // Right holds one Uri and Left an ArrayList of Uris, so EXTRA_STREAM gets the shape each
        // send action expects; zero attachments give null and no stream.
        val extra = if (size == 0) {
            null
        } else {

            if (size == 1) {
                val name = request.attachments.first()
                val uri = name.value.toUri()
                Right(uri)


            } else {
                val fileNames = request.attachments

                val uris = fileNames.map { it.value.toUri() }
                Left(ArrayList(uris))
            }
        }
        val intent = Intent(action).apply {
            // SENDTO needs the mailto data URI to reach mail apps, while the send actions need a
            // MIME type instead.
            if (size == 0) data = Uri.parse("mailto:") else type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Request: Example Android")

            if (extra != null) {
                when (extra) {
                    is Right -> {
                        putExtra(Intent.EXTRA_STREAM, extra.value)
                    }

                    is Left -> {
                        putExtra(Intent.EXTRA_STREAM, extra.value)
                    }
                }
            }

            // Empty cc, bcc and text are left out rather than put as empty extras.
            if (request.cc.isNotEmpty()) {
                putExtra(Intent.EXTRA_CC, request.cc.toTypedArray())
            }
            if (request.bcc.isNotEmpty()) {
                putExtra(Intent.EXTRA_BCC, request.bcc.toTypedArray())
            }
            if (request.text.length > 0) {
                putExtra(Intent.EXTRA_TEXT, request.text)
            }
        }

        val deferred = CompletableDeferred<Any?>()
        intentSource.emit(IntentLauncher(intent, deferred, 1))
        return deferred.await()
    }
}
