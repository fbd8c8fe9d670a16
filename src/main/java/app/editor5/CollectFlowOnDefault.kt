/*
 * Feeds a ListenLayerUpdatesEvent's repository changes into a LayerEventCollector of kind 2, with
 * the upstream flow moved onto Dispatchers.Default.
 */
package app.editor5

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

object CollectFlowOnDefault {
    suspend operator fun invoke(
        holder: EditCommand,
        sink: EffectDispatcher,
    ) {
        (holder as ListenLayerUpdatesEvent).app
            .changes
            .flowOn(Dispatchers.Default)
            .collect(LayerEventCollector(sink, 2))
    }
}
