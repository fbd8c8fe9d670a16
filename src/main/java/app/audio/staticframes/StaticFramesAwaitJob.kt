/*
 * Wraps openSource as a no-argument suspend function, one open attempt per call for retryEither.
 */
package app.audio.staticframes

import arrow.core.Either

internal class StaticFramesAwaitJob(
    private val player: StaticFramesAudioPlayer,
) : suspend () -> Either<FrameSource, AudioResult> {
    override suspend fun invoke(): Either<FrameSource, AudioResult> = StaticFramesAudioPlayer.openSource(player)
}
