package app.pool

import app.coroutines2.CoroutineHandlerElement
import kotlin.coroutines.CoroutineContext

/**
 * A merged class, told apart by [kind]. Kind 14 is the coroutine-context key of
 * [CoroutineHandlerElement] (a system stage's handler); no file defines the other roles.
 */
class FrameBufferPool(val kind: Int) : CoroutineContext.Key<CoroutineHandlerElement>
