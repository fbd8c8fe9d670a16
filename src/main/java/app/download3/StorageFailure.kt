/*
 * Wraps a file Outcome as a ClientQueueManager, printed as Storage(error=...).
 */
package app.download3

import app.files.Outcome

data class StorageFailure(val error: Outcome) : ClientQueueManager {
    override fun toString(): String = "Storage(error=$error)"
}
