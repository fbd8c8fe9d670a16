package app.audio.staticframes

import android.media.AudioTrack
import audiomodel.AudioProps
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
import logging.Logger
import app.framesource.DecoderError
import app.framesource.DemuxerError
import app.framesource.ProcessingError
import pipeline.SourceManager
import pipeline.StreamError
import app.network2.H_2
import app.combine.E_2
import app.combine.w_2
import app.combine.x_2

class StaticFramesAudioPlayer(
    val uri: String,
    val sourceManager: SourceManager,
    dispatcher: CoroutineDispatcher,
    val clock: ClosedRange<Duration>,
) : AudioPlayer {
    /**
     * SupervisorJob keeps one failing child from cancelling the scope; the retry loop also stops
     * once this job is no longer active.
     */
    val job: CompletableJob = SupervisorJob()
    val scope = CoroutineScope(dispatcher + job + CoroutineName("StaticFramesAudioPlayerImpl"))
    val prepared = CompletableDeferred<Unit>()

    val active = o0.c_2(false)
    val position = AtomicLong(0L)
    val format = AtomicReference<AudioProps?>(null)
    val track = AtomicReference<AudioTrack?>(null)

    val idle = o0.c_2(true)

    /**
     * Preparation starts on construction; prepared completes only if it succeeds, and otherwise
     * stays incomplete.
     */
    init {
        scope.launch {
            awaitReady(this@StaticFramesAudioPlayer)
        }
    }

    companion object {
        /**
         * binding.a() runs on every exit path. Cancellation is returned as a failure value, while
         * any other throwable is rethrown.
         */
        suspend fun openSource(player: StaticFramesAudioPlayer): p4.c_2<PreparedAudio, StaticPlayerError> {
            val binding = q4.a_2()
            try {
                val prepared: PreparedAudio = N5.g_2.Z(StaticFramesOpenJob(binding, player)).b(H_2.R)
                binding.a()
                return p4.b_2(prepared)
            } catch (ex: CancellationException) {
                binding.a()
                return p4.a_2(d4.f_2.O(ex, binding))
            } catch (ex: Throwable) {
                binding.a()
                K5.l_2.O(ex)
                throw ex
            }
        }

        suspend fun awaitReady(player: StaticFramesAudioPlayer) {
            val policy: w_2 = E_2.e(E_2.c(w4.f_2(1.seconds, null), w4.h_2(10L, null)))

            val retry: x_2 =
                E_2.f(
                    E_2.d(E_2.j(policy, w4.d_2(2, null))) { player.job.isActive },
                    Ne.f_2(3, 5, null),
                )

            val result: p4.c_2<PreparedAudio, StaticPlayerError> = E_2.g(retry, StaticFramesAwaitJob(player))
            // A failure is only logged; nothing is published and prepared is left incomplete.
            if (result is p4.a_2) {
                val message =
                    when (val failure = result.a) {
                        is PipelineFailure ->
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
            val ready = result.a()
            if (ready != null) {
                Logger.debug("StaticFramesAudioPlayer") { "Static audio track ready." }
                // Track and format are set before prepared completes, so anyone awaiting prepared
                // sees both values.
                player.track.set(ready.track)
                player.format.set(ready.props)
                player.prepared.complete(Unit)
            }
        }
    }
}
