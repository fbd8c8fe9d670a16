/*
 * Consumes the store's effects channel as a flow and collects it through CollectingFlow,
 * suspending until collection ends.
 */
package app.reel.sink

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow

internal suspend fun EventFlowCollector(
   scope: CoroutineScope,
   runtime: Store,
   config: MvuConfig,
) =
   CollectingFlow(runtime.effects.consumeAsFlow(), scope, config, runtime)
      .collect()
