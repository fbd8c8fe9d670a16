/*
 * Suspending call that returns whatever the source's awaitFirstPacket yields.
 */
package app.audio.staticframes

import app.framesource.StreamProcessor

internal class SourceLoadTask(private val source: StreamProcessor) {
    suspend operator fun invoke() = source.awaitFirstPacket()
}
