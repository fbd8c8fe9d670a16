/*
 * Turns a single Runnable type into a dispatcher: run() switches on kind, casts target to the type
 * that kind expects and performs one action on it, so a target that does not match its kind fails
 * with a ClassCastException. Several branches work under a lock held by the target itself, and two
 * branches skip their flush when CrashReporter already tracks that class. They report any throw
 * from the flush to CrashReporter instead of letting it escape. Kind 8 runs the longer
 * loadEmojiMetadata, which ends by notifying the loader's callback and cleaning up on both success
 * and failure.
 */
package app.tasks

import actions.PendingAction
import activity.DrawnReporter
import activity.HostActivity
import app.frame.MultiHandler
import android.os.Trace
import android.view.MotionEvent
import androidx.lifecycle.M_2
import androidx.lifecycle.q_2
import buffers.BufferUtils
import com.appsflyer.internal.AFg1jSDK
import compose.ComposeHostView
import compose.SemanticsDelegate
import app.crash2.CrashReporter
import emoji.FontLoader
import emojidata.EmojiMetadataRepo
import events.EventQueue
import events.FlushReason
import fileio.FileMapper
import playback.SessionController
import playback.StateTracker
import queue.TaskQueue
import sessions.SessionFlusher
import state.StateTask
import status.StatusChecker
import status.StatusRequest
import typeface.TypefaceHelper
import work.WorkScheduler

/**
 * Runs one of several deferred actions on [target], chosen by [kind].
 */
class TaskRunner(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The lock is re-entered at the failure step, which works because JVM monitors are
                // reentrant. Trace: remaining 1 becomes 0 and finish() runs while the lock is
                // held; remaining 0 becomes -1 and only failure is set.
                val h = target as DecodedFrame
                synchronized(h.lock) {
                    if (!h.cancelled) {
                        h.remaining -= 1L
                        val remaining = h.remaining
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val ex = IllegalStateException()
                                synchronized(h.lock) { h.failure = ex }
                            } else {
                                h.finish()
                            }
                        }
                    }
                }
            }
            1 -> {
                val t = target as FlushReason
                // When isTracked returns true for EventQueue the flush is skipped entirely.
                if (!CrashReporter.isTracked(EventQueue::class.java)) {
                    try {
                        EventQueue.flush(t)
                    } catch (x: Throwable) {
                        // Any Throwable from flush, errors included, goes to the reporter and
                        // never leaves run().
                        CrashReporter.report(EventQueue::class.java, x)
                    }
                }
            }
            2 -> {
                val view = target as ComposeHostView
                // The flag is cleared before the checks, so it stays false even when the lines
                // below throw.
                view.hoverExitReceived = false
                // A null previous event throws a NullPointerException here.
                val event = view.previousMotionEvent!!
                if (event.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.sendMotionEvent(event)
            }
            3 -> {
                (target as Function0<*>).invoke()
            }
            4 -> {
                val n = target as SemanticsDelegate
                // Each Trace section is ended in a finally block, so begin and end stay paired
                // even when the traced call throws.
                Trace.beginSection("measureAndLayout")
                try {
                    n.ownerView.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    n.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // This is reached only if both traced calls return normally; if either throws, the
                // flag keeps its old value.
                n.checkingForSemanticsChanges = false
            }
            5 -> {
                val g = target as SessionFlusher
                // This uses the same guard and report-on-throw pattern as kind 1, keyed on
                // SessionFlusher.
                if (!CrashReporter.isTracked(SessionFlusher::class.java)) {
                    try {
                        g.flush()
                    } catch (x: Throwable) {
                        CrashReporter.report(SessionFlusher::class.java, x)
                    }
                }
            }
            6 -> {
                StateTask.execute(target as StateTask)
            }
            7 -> {
                val request = target as StatusRequest
                val status = StatusChecker.check(request.key)
                // The listener is called on the thread that runs this Runnable, right after the
                // check returns.
                request.listener.onStatus(status)
            }
            8 -> {
                loadEmojiMetadata()
            }
            9 -> {
                val owner = target as M_2
                val pausedCount = owner.L
                val registry = owner.P
                if (pausedCount == 0) {
                    owner.M = true
                    registry.g1(q_2.ON_PAUSE)
                }
                // M is read after the first step may have set it, so when both L and e are 0,
                // ON_PAUSE and then ON_STOP go to g1 in one run.
                if (owner.e == 0 && owner.M) {
                    registry.g1(q_2.ON_STOP)
                    owner.N = true
                }
            }
            10 -> {
                val pendingAction = target as PendingAction
                pendingAction.invoke()
            }
            11 -> {
                val afg1jSDK = target as AFg1jSDK
                AFg1jSDK.a(afg1jSDK)
            }
            12 -> {
                val activity = target as HostActivity
                activity.invalidateOptionsMenu()
            }
            13 -> {
                val o = target as DrawnReporter
                synchronized(o.lock) {
                    // reportPosted is cleared every time, but the report fires only when
                    // reporterCount is 0 and reportedFullyDrawn is false. Both calls happen while
                    // holding the lock.
                    o.reportPosted = false
                    if (o.reporterCount == 0 && !o.reportedFullyDrawn) {
                        o.onReport.invoke()
                        o.notifyReported()
                    }
                }
            }
            14 -> {
                val scheduler = target as WorkScheduler
                // The executor must be a TaskQueue or the cast throws before anything is posted.
                val h = MultiHandler(scheduler, 24)
                (scheduler.executor as TaskQueue).post(h)
            }
            15 -> {
                (target as SessionController).setEnabled(false)
            }
            else -> {
                (target as StateTracker).refresh()
            }
        }
    }

    /**
     * Every failure after the early return, such as a non-zero code, an unopened file or a throw
     * in metadata parsing, ends in onFailed. cleanUp follows in that path too. If onLoaded itself
     * throws, cleanUp in the success path is skipped and the catch calls onFailed with that
     * throwable, then cleanUp.
     */
    private fun loadEmojiMetadata() {
        val loader = target as FontLoader
        synchronized(loader.lock) {
            // With no callback registered, nothing is fetched and cleanUp is not called.
            if (loader.callback == null) return
        }
        try {
            val result = loader.fetchFont()
            val resultCode = result.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {
                    // Only acquires and releases the lock.
                }
            }
            if (resultCode != 0) {
                // For example, resultCode 1 yields "fetchFonts result is not OK. (1)", which the
                // outer catch hands to onFailed.
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val repo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.context
                val fonts = arrayOf(result)
                val typeface = TypefaceHelper.impl.createFromFontInfo(context, fonts, 0)
                val buffer = FileMapper.mmap(loader.context, result.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadataRepo(typeface, BufferUtils.readMetadata(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                // The inner MetadataRepo section has already ended by now, so the sections close
                // in reverse order of opening.
                Trace.endSection()
            }
            synchronized(loader.lock) {
                // The callback is read again under the lock and null-checked, so one that became
                // null after the early check receives nothing.
                val listener = loader.callback
                if (listener != null) {
                    listener.onLoaded(repo)
                }
            }
            loader.cleanUp()
        } catch (t: Throwable) {
            synchronized(loader.lock) {
                val listener = loader.callback
                listener?.onFailed(t)
            }
            loader.cleanUp()
        }
    }
}
