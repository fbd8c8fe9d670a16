/*
 * Suspends while collecting the host's debounced snapshot flow, discarding every emitted value.
 */
package app.editor5

import kotlinx.coroutines.flow.collect

internal suspend fun collectFlowLoop(host: EditorViewModel2) {
    host.debouncedSnapshots.collect()
}
