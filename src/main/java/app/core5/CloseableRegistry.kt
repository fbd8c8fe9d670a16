/*
 * Holds keyed AutoCloseables under a lock and closes them all on close(). Replacing a key closes
 * the earlier value, and anything added after close is closed at once.
 */
package app.core5

class CloseableRegistry {
  private val lock = LockObject(0)
  private val closeables = mutableMapOf<String, AutoCloseable>()
  private val extraCloseables = mutableSetOf<AutoCloseable>()

  @Volatile var  closed = false
    private set

  fun addCloseable(key: String, closeable: AutoCloseable) {
    if (closed) {
      closeQuietly(closeable)
      return
    }

    // The replaced value is closed outside the lock.
    val previous = synchronized(lock) { closeables.put(key, closeable) }

    closeQuietly(previous)
  }

  fun close() {
    if (closed) return

    closed = true

    synchronized(lock) {
      for (closeable in closeables.values) {
        closeQuietly(closeable)
      }

      for (closeable in extraCloseables) {
        closeQuietly(closeable)
      }

      extraCloseables.clear()
    }
  }

  fun getCloseable(key: String): AutoCloseable? {
    synchronized(lock) {
      return closeables[key]
    }
  }
}

internal fun closeQuietly(closeable: AutoCloseable?) {
  if (closeable == null) return

  try {
    closeable.close()
  } catch (e: Exception) {
    // Any Exception from close() is rethrown wrapped in a RuntimeException.
    throw RuntimeException(e)
  }
}
