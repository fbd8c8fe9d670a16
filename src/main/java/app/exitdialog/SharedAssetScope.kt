package app.exitdialog

import kotlinx.coroutines.runBlocking
import app.network2.FrameSource.Empty

class SharedAssetScope(
    val context: SharedAssetContext?,
    private val closeBlock: suspend (Empty) -> Unit
) : AutoCloseable {
    /**
     * runBlocking holds the calling thread until the suspending closeBlock completes.
     */
    override fun close() {
        runBlocking {
            closeBlock(Empty)
        }
    }
}
