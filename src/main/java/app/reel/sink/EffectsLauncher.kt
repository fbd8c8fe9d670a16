/*
 * Launches one child coroutine per item; inside it, effectMapper, called with the factory as
 * receiver, turns the item into an Action that runs against the sink.
 */
package app.reel.sink

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import options.ItemList2

suspend fun CoroutineScope.EffectsLauncher(effects: ItemList2<Any?>, effectFactory: UpdateBuilder, model: Sink) {
   for (effect in effects) {
      launch {
         with(effectFactory) {
            (effectMapper(effect) as Action).run(model)
         }
      }
   }
}
