/*
 * Runs share actions, each returning Either of a ShareResult failure or SharedInfo. Saving to the
 * camera roll runs SaveToCameraRoll on the IO dispatcher inside an either scope. The intent-based
 * shares build an Intent, wrap its launch in a Session emitted on the shared intentSource, and
 * suspend on a CompletableDeferred until whoever collects intents() runs that Session against an
 * activity. Their results therefore only mean the launch block ran, not that a target app accepted
 * the content.
 */
package app.share2

import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Build
import arrow.core.Either
import arrow.core.raise.either
import com.landetia.android.app.AppCore
import app.export6.DateStamp
import events.channel.ChannelEventBus
import events.channel.EventSource
import events.channel.IntentResults
import events.channel.Session
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.providers.ReportManager
import app.share.ShareResult
import app.share.ShareableContent
import app.share.SharedInfo
import androidx.activity.ComponentActivity
import uris.UriUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ShareHandler(
    val context: AppCore,
    val reportManager: ReportManager,
    val fileNameGenerator: DateStamp,
) :
    IntentResults {

    val appId: String = ""

    /**
     * Single event channel shared by every share method; collectors of intents() receive the
     * Sessions emitted here.
     */
    private val intentSource: EventSource = ChannelEventBus()

    override fun intents() = intentSource.events()

    /** Emits [block] as a step that MainActivity runs with itself (IntentSourceLauncher). */
    private suspend fun onActivity(block: (ComponentActivity) -> Unit) =
        intentSource.emit(object : Session {
            // The block's Unit result is what the Session returns.
            override suspend fun execute(activity: ComponentActivity): Any? = block(activity)
        })

    companion object {
        // Suspends until the media scanner has indexed the given file.
        suspend fun scanMediaFile(handler: ShareHandler, path: String, mimeType: String) =
            suspendCoroutine<Unit> {
                // The scan callback resumes the suspended caller; suspendCoroutine is not
                // cancellable, so the caller waits until the scanner calls back.
                MediaScannerConnection.scanFile(
                    handler.context,
                    arrayOf(path),
                    arrayOf(mimeType)
                ) { _, _ ->
                    it.resume(Unit)
                }
            }

    }

    /**
     * Tells whether any installed activity handles the intent; Android 13 added the
     * ResolveInfoFlags overload and deprecated the int form.
     */
    private fun canResolveActivity(intent: Intent, activity: ComponentActivity): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.packageManager.resolveActivity(
                intent,
                PackageManager.ResolveInfoFlags.of(0L)
            ) != null
        } else {
            @Suppress("DEPRECATION")
            activity.packageManager.resolveActivity(
                intent,
                0
            ) != null
        }
    }

    suspend fun saveToCameraRoll(
        content: ShareableContent,
    ): Either<ShareResult, SharedInfo> = either {
        // Inserting a MediaStore record and copying the stream block, so they run on IO;
        // this@either passes the Raise scope that SaveToCameraRoll uses to short-circuit with a
        // ShareException.
        withContext(Dispatchers.IO) {
            SaveToCameraRoll(this@ShareHandler, content, this@either).invoke()
        }
    }

    suspend fun shareMedia(content: ShareableContent): Either<ShareResult, SharedInfo> =
        either {
            val itemIntent = Intent(Intent.ACTION_SEND).apply {
                type = content.mimeType
                // The stream extra goes out in share form so receiving apps can open it.
                putExtra(
                    Intent.EXTRA_STREAM,
                    UriUtils.toShareUri(content.uri)
                )
                // Assignment replaces any earlier flags; the read grant covers the URI also placed
                // in clipData.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

                clipData =
                    ClipData.newRawUri("Media", UriUtils.toShareUri(content.uri))
            }

            val result =
                CompletableDeferred<Unit>()
            onActivity { activity ->
                activity.startActivity(itemIntent)
                // Completed right after startActivity returns, releasing the await below.
                result.complete(Unit)
            }
            result.await()
            SharedInfo()
        }

    suspend fun shareToFacebookStory(
        content: ShareableContent,
    ): Either<ShareResult, SharedInfo> =
        either {
            // Story action taking the content as data plus MIME type, with appId as the
            // source_application extra.
            val itemIntent = Intent("com.facebook.stories.ADD_TO_STORY").apply {
                putExtra(
                    "source_application",
                    appId
                )
                setDataAndType(
                    UriUtils.toShareUri(content.uri),
                    content.mimeType
                )
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            val result =
                CompletableDeferred<ShareResult?>()
            // When no activity resolves, nothing is started but the deferred still completes, so
            // the call still returns SharedInfo.
            onActivity { activity ->
                if (canResolveActivity(itemIntent, activity)) {
                    activity.startActivity(itemIntent)
                }
                result.complete(null)
            }
            // A non-null result would end the either with that ShareResult as the failure.
            result.await()?.let {
                raise(it)
            }
            SharedInfo()
        }

    suspend fun shareToInstagramStory(
        content: ShareableContent,
    ): Either<ShareResult, SharedInfo> =
        either {
            // Same flow as the other story share, differing only in the intent action.
            val itemIntent = Intent("com.instagram.share.ADD_TO_STORY").apply {
                putExtra(
                    "source_application",
                    appId
                )
                setDataAndType(
                    UriUtils.toShareUri(content.uri),
                    content.mimeType
                )
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            val result =
                CompletableDeferred<ShareResult?>()
            onActivity { activity ->
                if (canResolveActivity(itemIntent, activity)) {
                    activity.startActivity(itemIntent)
                }
                result.complete(null)
            }
            result.await()?.let {
                raise(it)
            }
            SharedInfo()
        }
}
