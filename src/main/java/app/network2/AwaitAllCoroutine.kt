/*
 * Runs the block concurrently once per item, each as an async child of the given scope with the
 * stored context; results keep item order.
 */
package app.network2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.coroutines.CoroutineContext

class AwaitAllCoroutine(private val items:Iterable<Any?>, private val context:CoroutineContext, private val block: suspend CoroutineScope.(Any?) -> Any?) {
   suspend fun run(cs:CoroutineScope): List<Any?> =
      items.map { item ->
         cs.async(context, block = { AsyncCallCoroutine(block,item).run(this) })
      }.awaitAll()
}
