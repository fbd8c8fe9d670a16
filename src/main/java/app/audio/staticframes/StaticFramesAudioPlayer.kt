/*
 * Builds a static AudioTrack for one time range of a media uri in the background and stores it on
 * the player. Construction launches awaitReady on the player's own scope. awaitReady retries
 * openSource, which runs StaticFramesOpenJob inside an Arrow resource scope and turns cancellation
 * into a Left. On success the track and its audio properties go into the atomic references and
 * prepared is completed. On final failure the error is only logged.
 */
package app.audio.staticframes

import android.media.AudioTrack
import app.audio2.AudioProperties as AudioProps
import arrow.core.Either
import arrow.core.nonFatalOrThrow
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger
import app.framesource.DecoderError
import app.framesource.DemuxerError
import app.framesource.ProcessingError
import app.framesource.MediaOpener as SourceManager
import app.framesource.StreamErrorMessage as StreamError
import app.media11.ResourceHolder
import arrow.fx.coroutines.resourceScope
import arrow.resilience.Schedule
import arrow.resilience.retryEither

class StaticFramesAudioPlayer(
    val uri: String,
    val sourceManager: SourceManager,
    dispatcher: CoroutineDispatcher,
    val clock: ClosedRange<Duration>,
) : AudioPlayer {
    /**
     * A SupervisorJob, so a failing child coroutine does not cancel the scope; awaitReady also
     * reads its isActive to decide whether to keep retrying.
     */
    val job: CompletableJob = SupervisorJob()
    val scope = CoroutineScope(dispatcher + job + CoroutineName("StaticFramesAudioPlayerImpl"))
    val prepared = CompletableDeferred<Unit>()

    val active = ResourceHolder(false)
    val position = AtomicLong(0L)
    val format = AtomicReference<AudioProps?>(null)
    val track = AtomicReference<AudioTrack?>(null)

    val idle = ResourceHolder(true)

    init {
        // Cancellation is rethrown so the coroutine ends as cancelled; any other exception from
        // awaitReady is only logged, and prepared then stays incomplete.
        scope.launch {
            try {
                awaitReady(this@StaticFramesAudioPlayer)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                Logger.warn("StaticFramesAudioPlayer") { "Static player initialization failed: ${ex.stackTraceToString()}" }
            }
        }
    }

    companion object {
        suspend fun openSource(player: StaticFramesAudioPlayer): Either<FrameSource, AudioResult> {
            val binding = q4.a_2()
            // binding.a() is called on the success, cancellation and other failure paths alike.
            try {
                // onRelease handlers registered by the open job run when resourceScope exits,
                // before this returns, so the pipeline is released after the track has received
                // all of its static data.
                val prepared: AudioResult = resourceScope { StaticFramesOpenJob(binding, player)(this) }
                binding.a()
                return Either.Right(prepared)
            } catch (ex: CancellationException) {
                binding.a()
                return Either.Left(d4.f_2.O<FrameSource>(ex, binding))
            } catch (ex: Throwable) {
                binding.a()
                // nonFatalOrThrow rethrows fatal throwables itself; non-fatal ones are rethrown on
                // the next line, so only cancellation becomes a Left.
                ex.nonFatalOrThrow()
                throw ex
            }
        }

        suspend fun awaitReady(player: StaticFramesAudioPlayer) {
            // The retry chain as FixedRangeVideoFrameProcessor's: a second apart, at most three opens.
            val policy = Schedule.spaced<FrameSource>(1.seconds).and(Schedule.recurs(10))

            // doWhile stops retrying as soon as the player's job is no longer active, and log
            // reports each failed attempt.
            val retry =
                policy.zipLeft(Schedule.recurs(2))
                    .doWhile { _, _ -> player.job.isActive }
                    .log { error, _ -> Logger.e("StaticFramesAudioPlayer", { "Retrying: $error" }) }

            val result: Either<FrameSource, AudioResult> = retry.retryEither { StaticFramesAwaitJob(player)() }
            if (result is Either.Left) {
                val message =
                    when (val failure = result.value) {
                        is FrameSourceError ->
                            when (val cause = failure.error) {
                                is DecoderError -> "Decoder error ${cause.error}"
                                is DemuxerError -> "Demuxer error ${cause.error}"
                                is ProcessingError -> "Error during processing ${cause.throwable.stackTraceToString()}"
                                is StreamError -> "Stream error ${cause.message}"
                            }
                        TimeoutFailure -> "Timeout"
                    }
                Logger.warn("StaticFramesAudioPlayer") { "Static player initialization failed: $message" }
            }
            // Track and format are set before prepared completes, so code waiting on prepared
            // finds both already stored.
            val ready = result.getOrNull()
            if (ready != null) {
                Logger.debug("StaticFramesAudioPlayer") { "Static audio track ready." }
                player.track.set(ready.track)
                player.format.set(ready.props)
                player.prepared.complete(Unit)
            }
        }
    }
}
