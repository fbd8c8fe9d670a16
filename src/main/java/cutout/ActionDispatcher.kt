package cutout

import app.flow8.UpdateSnapshot
import app.reel.sink.Sink
import appupdate.AppUpdateEvent
import logging.Logger2

/**
 * Several small function bodies behind one class; [caseId] picks the body that runs. Built here:
 * the dashboard's in-app update store (11 its uncaught-exception log, 12 its first state, 13 its
 * event consumer). The merged class's other cases stand in ActionDispatcherRoles.kt, which is not
 * built (README).
 */
class ActionDispatcher(@JvmField val caseId: Int) : (Any) -> Any {
    /**
     * Each branch casts p1 to the type its case expects, so passing another type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        when (caseId) {
            11 -> {
                val t = p1 as Throwable
                // The throwable is logged and swallowed; Unit is returned and nothing is rethrown.
                Logger2.log("Uncaught exception", "InAppUpdateRuntime", t)
                return Unit
            }
            12 -> {
                return UpdateSnapshot(p1 as Sink, 1)
            }
            13 -> {
                p1 as AppUpdateEvent
                return Unit
            }
            // The kinds not built yet (ActionDispatcherRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
