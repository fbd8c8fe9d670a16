package codec

import java.util.ArrayDeque as BufferQueue

/**
 * Pool of recycled [QueueMessage] instances.
 */
abstract class BufferPool {
	companion object {
		/**
		 * Shared by all adapters; every access synchronizes on it.
		 */
		val pool = BufferQueue<QueueMessage>()
	}
}
