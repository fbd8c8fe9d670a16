/*
 * Runs setup work chosen by the integer kind when a gate reports completion. Depending on kind,
 * onCompleted turns on crash reporting or logger flags, registers a refresh callback and starts a
 * gate fetch, submits a background task, or starts the session monitor, model manager or
 * deprecated event manager. Several branches skip their work when CrashReporter.isTracked is true
 * for a class, and report any throwable against that same class. onIterationFinished and invoke
 * only cast the listener to ItemProvider.
 */
package app.frame

import app.analytics.events.DeprecatedEventManager
import app.crash2.CrashReporter
import app.features.AsyncInitializer
import app.gatekeeper.GateCallback
import app.gatekeeper.GateKeeper
import app.media.EventFlags
import app.monitor.SessionMonitor
import app.rules.ModelManager
import app.sdk.LoggerFacade
import app.ui.paywall.BackgroundTask
import app.ui.paywall.IconPainter
import app.ui.paywall.RefreshCallback
import app.util.IterationListener
import app.util.ListenerEvent
import app.util4.CommonUtils

class ListenerAdapter(val kind: Int) : ListenerEvent, IterationListener, GateCallback {
    /**
     * Only the cast takes effect, so a listener that is not an ItemProvider throws
     * ClassCastException and flags is ignored.
     */
    override fun onIterationFinished(listener: Any?, flags: EventFlags?) {
        listener as ItemProvider
    }
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            21 -> { val sdk = LoggerFacade; if (enabled) CommonUtils.initCrashReporting() }
            // The callback is added to GateKeeper.callbacks before fetch is called, so it is
            // already registered when the fetch runs; a throwable from either step is reported
            // under IconPainter.
            22 -> { val sdk = LoggerFacade; if (enabled && !CrashReporter.isTracked(IconPainter::class.java)) try { val gate = GateKeeper; val callback = RefreshCallback(); GateKeeper.callbacks.add(callback); GateKeeper.fetch() } catch (e: Throwable) { CrashReporter.report(IconPainter::class.java, e) } }
            // Kinds 23 to 25 only ever set their flag to true, so a false result leaves the
            // current value unchanged.
            23 -> { if (enabled) LoggerFacade.collectionEnabled = true else { val sdk = LoggerFacade } }
            24 -> { if (enabled) LoggerFacade.reportingEnabled = true else { val sdk = LoggerFacade } }
            25 -> { if (enabled) LoggerFacade.instrumentationEnabled = true else { val sdk = LoggerFacade } }
            // The inner try catches and drops any Exception from getting the executor or
            // submitting the task, so only a non-Exception Throwable reaches the outer report.
            26 -> { if (enabled && !CrashReporter.isTracked(AsyncInitializer::class.java)) try { try { LoggerFacade.executor().execute(BackgroundTask(1)) } catch (e: Exception) { val sdk = LoggerFacade } } catch (e: Throwable) { CrashReporter.report(AsyncInitializer::class.java, e) } }
            27 -> { if (enabled) { val monitor = SessionMonitor; if (!CrashReporter.isTracked(SessionMonitor::class.java)) try { SessionMonitor.enabled = true; SessionMonitor.start() } catch (e: Throwable) { CrashReporter.report(SessionMonitor::class.java, e) } } }
            28 -> { if (enabled) ModelManager.enable() }
            else -> { if (enabled) { val manager = DeprecatedEventManager; if (!CrashReporter.isTracked(DeprecatedEventManager::class.java)) try { DeprecatedEventManager.enabled = true; DeprecatedEventManager.start() } catch (e: Throwable) { CrashReporter.report(DeprecatedEventManager::class.java, e) } } }
        }
    }
    override fun invoke(listener: Any?) {
        val provider = listener as ItemProvider
        when (kind) {
            // Every kind reads provider.javaClass and discards it, so the cast on the line above
            // is the only effect.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13, 14, 15, 16, 17, 18, 19 -> provider.javaClass
            else -> { provider.javaClass }
        }
    }
}
