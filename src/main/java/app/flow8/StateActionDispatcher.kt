/*
 * Reads the RenderMode held in stateFlow and launches the matching job in the holder's scope
 * without waiting for it. CTA launches prepare, download launches prepareDownloadJob, and install
 * launches installAfterDelayJob.
 */
package app.flow8

import T.b1
import kotlinx.coroutines.launch

suspend fun stateActionDispatcher(stateFlow: b1<Any?>, holder: PaywallStateHolder) {
    // A value that is not a RenderMode, including null, makes this cast throw.
    when ((stateFlow.value as RenderMode).ordinal) {
        0 -> {
            holder.scope.launch {
                prepare(holder)
            }
        }

        1 -> {
            holder.scope.launch {
                prepareDownloadJob(holder)
            }
        }

        2 -> {
            holder.scope.launch {
                installAfterDelayJob(holder)
            }
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
