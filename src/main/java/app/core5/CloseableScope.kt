/*
 * A coroutine scope over a fixed context that, as an AutoCloseable, cancels that context on
 * close().
 */
package app.core5

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableScope(
  private val context: CoroutineContext
) : AutoCloseable, CoroutineScope {

  override val coroutineContext: CoroutineContext
    get() = context

  override fun close() = context.cancel()
}
