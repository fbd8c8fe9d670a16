/*
 * Wraps a SharedContextSetup for the key as an action and acquires a lease on it in the owner's
 * scope, passing Duration.ZERO.
 */
package app.egl

import app.sessionflow.SessionRunner
import app.util.AppHelpers
import kotlin.time.Duration

class PrefetchTask(
    private val owner: TemplateLoader,
    private val key: String
) {
    suspend fun run(): SessionRunner<Any> {
        val action = AppHelpers.wrapAction(SharedContextSetup(owner, key))
        return SessionRunner.Companion.acquireLease(action, owner.scope, Duration.ZERO)
    }
}
