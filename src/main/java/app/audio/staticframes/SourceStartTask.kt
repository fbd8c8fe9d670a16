/*
 * Suspending call that releases the decode pipeline's resources when invoked with a source record.
 */
package app.audio.staticframes

import app.framesource.DecodePipeline
import app.network2.FrameSource as SourceRecord

internal class SourceStartTask(private val source: DecodePipeline) {

    suspend operator fun invoke(record: SourceRecord) {
        source.releaseResources()
    }
}
