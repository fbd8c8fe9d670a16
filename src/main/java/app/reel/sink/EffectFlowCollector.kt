/*
 * Adapts a Job collector to take actions: each action is launched in the given scope on the
 * config's effect context against the store's sink, and its Job is emitted at once, before the
 * action finishes.
 */
package app.reel.sink

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

internal class EffectFlowCollector(
   private val collector: FlowCollector<Job>,
   private val scope: CoroutineScope,
   private val config: MvuConfig,
   private val runtime: Store,
) : FlowCollector<Action> {
   override suspend fun emit(value: Action) =
      collector.emit(scope.launch(config.effectContext) {
         value.run(runtime.sink)
      })
}
