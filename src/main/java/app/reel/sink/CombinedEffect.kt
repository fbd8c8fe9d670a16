/*
 * Runs a list of actions concurrently as one action and returns when all finish; a failing child
 * does not cancel the others.
 */
package app.reel.sink

import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

data class CombinedEffect(val effects: List<Action>) : Action {
   override suspend fun run(model: Sink) =
      supervisorScope {
         effects.forEach {
            launch { it.run(model) }
         }
      }

   override fun toString() = "Combined(effects=$effects)"
}
