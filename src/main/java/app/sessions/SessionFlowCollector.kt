/*
 * Collects the repository's flow with a SuspendAction built from the same repository and the
 * number 5; run suspends until collection ends.
 */
package app.sessions

import app.ui.focus.SuspendAction

internal class SessionFlowCollector(
    private val repository: ExportFailedError
) {
    suspend fun run() {
        repository.getFlow().collect(SuspendAction(repository, 5))
    }
}
