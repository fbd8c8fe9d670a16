/*
 * Suspending call that forwards one DataFrame into the StreamProcessor through forwardPacket.
 */
package app.audio.staticframes

import app.frame2.DataFrame
import app.framesource.StreamProcessor

internal class FrameProcessTask(
    private val source: StreamProcessor,
    private val params: DataFrame
) {
    suspend operator fun invoke() {
        source.forwardPacket(params)
    }
}
