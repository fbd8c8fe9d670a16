/*
 * Binds a suspending block to one argument and runs it in a given scope.
 */
package app.network2

import kotlinx.coroutines.CoroutineScope

class AsyncCallCoroutine(private val block: suspend CoroutineScope.(Any?) -> Any?, private val argument: Any?) {
   suspend fun run(cs:CoroutineScope):Any? {
      return block.invoke(cs, argument)
   }
}
