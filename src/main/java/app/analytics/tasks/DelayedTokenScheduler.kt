/*
 * Runs delayed per-token timeouts on an Android Handler in one role, and fills size-limited
 * measurement event batches in the other. In the timeout role, schedule records each posted
 * runnable per token under lock so that cancel can unpost it. In the batching role, addEvent
 * reuses lock, launcher and amount as the event list, the timestamp list and the running size.
 */
package app.analytics.tasks

import android.os.Handler
import app.dispatch.DispatchRunnable
import app.support.WorkLauncher
import app.work.WorkToken
import app.work.scheduling.HandlerScheduler
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.internal.measurement.q1_2
import java.util.concurrent.TimeUnit

/**
 * Either schedules delayed timeouts for tokens or batches measurement events;
 * the fields are shared between the two roles.
 */
class DelayedTokenScheduler {

    var scheduler: Any? = null
    var launcher: Any? = null
    var amount: Long = 0L
    var lock: Any? = null
    val store: Any?

    constructor(runnableScheduler: HandlerScheduler, launcher: WorkLauncher) {
        // Every timeout waits 90 minutes, that is 5,400,000 ms.
        val toMillis = TimeUnit.MINUTES.toMillis(90L)
        scheduler = runnableScheduler
        this.launcher = launcher
        amount = toMillis
        lock = Any()
        store = LinkedHashMap<WorkToken, Runnable>()
    }

    constructor(store: MeasurementService) {
        this.store = store
    }

    fun cancel(token: WorkToken) {
        // Only valid after the Handler constructor; with the other constructor lock is null and
        // this throws.
        val runnable = synchronized(lock!!) {
            (store as LinkedHashMap<WorkToken, Runnable>).remove(token)
        }
        // Null when the token was never scheduled or was already cancelled, so nothing is
        // unposted.
        if (runnable != null) {
            ((scheduler as HandlerScheduler).handler as Handler).removeCallbacks(runnable)
        }
    }

    fun schedule(token: WorkToken) {
        val timeout = DispatchRunnable(18, this, token)
        synchronized(lock!!) {
            (store as LinkedHashMap<WorkToken, Runnable>).put(token, timeout)
        }
        val scheduler = this.scheduler as HandlerScheduler
        val delay = amount
        (scheduler.handler as Handler).postDelayed(timeout, delay)
    }

    fun attach(target: q1_2) {
        scheduler = target
    }

    /** Adds the event to the current batch; returns whether more events still fit. */
    fun addEvent(timestamp: Long, event: i1_2): Boolean {
        if ((lock as ArrayList<*>?) == null) {
            lock = ArrayList<i1_2>()
        }
        if ((launcher as ArrayList<*>?) == null) {
            launcher = ArrayList<Long>()
        }
        val events = lock as ArrayList<i1_2>
        // Events whose C() values fall in different 3,600,000-unit buckets never share a batch,
        // e.g. 7,199,999 and 7,200,000.
        if (events.isNotEmpty() && events[0].C() / 1000L / 60L / 60L != event.C() / 1000L / 60L / 60L) {
            return false
        }
        val total = amount + event.a(null)
        val service = store as MeasurementService
        service.checkState()
        // A rejected event leaves amount and both lists unchanged.
        if (total >= Math.max(0, MeasurementFlags.maxBatchSize.get(null) as Int)) {
            return false
        }
        amount = total
        events.add(event)
        (launcher as ArrayList<Long>).add(timestamp)
        val size = events.size
        service.checkState()
        // With a count limit of 3, the third accepted event returns false to mark the batch full.
        return size < Math.max(1, MeasurementFlags.maxBatchCount.get(null) as Int)
    }
}
