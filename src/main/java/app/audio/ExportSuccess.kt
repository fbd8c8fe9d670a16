/*
 * Runs one of two background jobs chosen by kind, with inputs in five untyped slots. Kind 0
 * releases an audio track and, even if that throws, notifies a handler, opens a release condition
 * and drops one reference to a shared executor. Other kinds read a JSON response over HTTP, store
 * one field in a shared reference and wake the thread waiting on a condition.
 */
package app.audio

import android.media.AudioTrack
import android.os.Handler
import android.util.Log
import app.constants.ConstantsHolder
import app.dispatch4.DispatchHolder
import app.sync.ReleaseCondition
import app.util2.UiUtils
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Slots are cast to the types their kind expects, so arguments built for the other kind throw
 * ClassCastException.
 */
class ExportSuccess(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val track = first as AudioTrack
                val holder = second as DispatchHolder?
                val h = third as Handler
                val holder2 = fourth as ConstantsHolder?
                val releaseCondition = fifth as ReleaseCondition
                try {
                    track.flush()
                    track.release()
                } finally {
                    if (holder != null && h.looper.thread.isAlive) {
                        h.post(ColorFill(1, holder, holder2))
                    }
                    releaseCondition.open()
                    // The last holder shuts the executor down and nulls it, so a count of 2
                    // reaches 0 only on the second release.
                    synchronized(ItemProvider.lock) {
                        val c: Int = ItemProvider.refCount - 1
                        ItemProvider.refCount = c
                        if (c == 0) {
                            ItemProvider.executor!!.shutdown()
                            ItemProvider.executor = null
                        }
                    }
                }
            }

            else -> {
                val cond = fifth as Condition
                val url = first as URL
                val prefOption = second as Ref.ObjectRef<String?>
                val key = third as String
                val lock = fourth as ReentrantLock
                val conn = url.openConnection() as HttpURLConnection
                try {
                    val result = conn.inputStream.bufferedReader().readText()
                    conn.inputStream.close()
                    prefOption.element = JSONObject(result).optString(key)
                } catch (e: Exception) {
                    Log.d(UiUtils::class.java.name, e.message ?: "Error getting public key")
                } finally {
                    conn.disconnect()
                    // Signalling needs the lock held, and doing it in finally wakes the waiter
                    // even on failure, leaving the reference unchanged.
                    lock.withLock { cond.signal() }
                }
            }
        }
    }
}
