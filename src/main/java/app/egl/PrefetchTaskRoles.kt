package app.egl

import app.sessionflow.SessionRunner
import app.util.AppHelpers
import kotlin.time.Duration

// Left out of the build: PrefetchTask's run, moved here verbatim. It waits on
// SessionRunner.Companion.acquireLease (app.sessionflow's lease form: LeaseAcquirer.acquireLease
// takes an r4.j resource), AppHelpers.wrapAction and a constructible CollectFloatContinuationB
// (an interface of app.editor), all written nowhere in that form.
class PrefetchTask(
    private val owner: TemplateLoader,
    private val key: String
) {
    suspend fun run(): Any? {
        // Wraps the collect step for this owner and key before leasing.
        val action = AppHelpers.wrapAction(CollectFloatContinuationB(owner, key))
        // Leases within the owner's scope with a zero duration.
        return SessionRunner.Companion.acquireLease(action, owner.scope, Duration.ZERO)
    }
}
