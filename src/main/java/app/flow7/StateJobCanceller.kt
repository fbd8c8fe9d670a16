/*
 * Cancels the job held by the given sticker state.
 */
package app.flow7

class StateJobCanceller(private val state: StickerState) {
    fun cancel() {
        state.job.cancel()
    }
}
