/*
 * Launches the layer-update collection in a new coroutine on the given scope and keeps its Job on
 * the owner.
 */
package app.editor5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

object LaunchFlowCollection {
    operator fun invoke(
        scope: CoroutineScope,
        owner: EditorViewModel2,
        holder: EditCommand,
        sink: EffectDispatcher,
    ) {
        // Holding the Job in previewJob gives the owner a handle to cancel this collection later.
        owner.previewJob =
            scope.launch(start = CoroutineStart.DEFAULT) {
                CollectFlowOnDefault(holder, sink)
            }
    }
}
