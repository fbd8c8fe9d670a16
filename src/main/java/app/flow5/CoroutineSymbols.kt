/*
 * Provides a single shared FrameBufferPool, created once with the object, named sentinel.
 */
package app.flow5

import app.pool.FrameBufferPool

object CoroutineSymbols {
    val sentinel = FrameBufferPool(7)
}
