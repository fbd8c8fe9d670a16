/*
 * Holds an optional shared asset context together with the suspend block that releases it.
 */
package app.exitdialog

import kotlinx.coroutines.runBlocking
import arrow.fx.coroutines.ExitCase

class SharedAssetScope(
    val context: SharedAssetContext?,
    private val closeBlock: suspend (ExitCase) -> Unit
) : AutoCloseable {
    /**
     * Blocks the calling thread until the close block finishes, always passing a completed exit
     * case.
     */
    override fun close() {
        runBlocking {
            closeBlock(ExitCase.Completed)
        }
    }
}
