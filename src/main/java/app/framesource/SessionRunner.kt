/*
 * Runs a caller-supplied block against a frame stream while four background workers keep calling
 * decodeFrames, readFrames, drainFrames and pollFrames on the shared pipeline. invoke builds a
 * lazily started parent job for the workers, registers its cancellation and the optional source's
 * release with the cleanup scope, prepares the source, wraps the pipeline in a stream, then starts
 * the workers and runs the block. After the block returns, a set holder turns the run into an
 * IllegalStateException; otherwise the counter's AtomicInteger is reset to zero and the block's
 * value is returned.
 */
package app.framesource

import app.analytics3.extractRaisedValue
import app.cleanup.CleanupScope
import app.errors.ErrorReporter
import app.frame.MultiHandler
import app.functional.Left
import app.functional.Right
import app.media11.ResourceHolder
import effect2.Releasable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class SessionRunner<T>(
    private val outer: DecodePipeline,
    private val scope: CoroutineScope,
    private val source: FrameChannel?,
    private val block: suspend StreamProcessor.() -> T,
    private val holder: ResourceHolder,
    private val counter: ResourceHolder
) {
    suspend operator fun invoke(value: CleanupScope): T {
        val context = outer.dispatcherFactory.get()
        // Workers stay idle until the stream has been handed out below.
        val job = scope.launch(context, CoroutineStart.LAZY) {
            // Each worker repeats its step while the step reports true; a raised
            // marker ends the worker with a StreamException.
            launch {
                // Each step's result is offered to this worker's own Releasable, and the loop goes
                // on while offer returns true; the sink is released on every exit path, normal or
                // thrown.
                val sink = Releasable()
                val result = try {
                    var running = true
                    while (running) {
                        ensureActive()
                        running = sink.offer(outer.decodeFrames())
                    }
                    sink.release()
                    Right(Unit)
                } catch (e: CancellationException) {
                    sink.release()
                    // Cancellation is caught here and turned into a Left instead of being
                    // rethrown; extractRaisedValue takes the value from the exception and the
                    // sink.
                    Left(extractRaisedValue<Any?>(e, sink))
                } catch (e: Throwable) {
                    sink.release()
                    ErrorReporter.report(e)
                    throw e
                }
                if (result is Left) {
                    throw StreamException(result.value as FrameMarker)
                }
            }
            // Same loop and error handling as the first worker, driving readFrames.
            launch {
                val sink = Releasable()
                val result = try {
                    var running = true
                    while (running) {
                        ensureActive()
                        running = sink.offer(outer.readFrames())
                    }
                    sink.release()
                    Right(Unit)
                } catch (e: CancellationException) {
                    sink.release()
                    Left(extractRaisedValue<Any?>(e, sink))
                } catch (e: Throwable) {
                    sink.release()
                    ErrorReporter.report(e)
                    throw e
                }
                if (result is Left) {
                    throw StreamException(result.value as FrameMarker)
                }
            }
            // Same pattern, driving drainFrames.
            launch {
                val sink = Releasable()
                val result = try {
                    var running = true
                    while (running) {
                        ensureActive()
                        running = sink.offer(outer.drainFrames())
                    }
                    sink.release()
                    Right(Unit)
                } catch (e: CancellationException) {
                    sink.release()
                    Left(extractRaisedValue<Any?>(e, sink))
                } catch (e: Throwable) {
                    sink.release()
                    ErrorReporter.report(e)
                    throw e
                }
                if (result is Left) {
                    throw StreamException(result.value as FrameMarker)
                }
            }
            // Same pattern, driving pollFrames.
            launch {
                val sink = Releasable()
                val result = try {
                    var running = true
                    while (running) {
                        ensureActive()
                        running = sink.offer(outer.pollFrames())
                    }
                    sink.release()
                    Right(Unit)
                } catch (e: CancellationException) {
                    sink.release()
                    Left(extractRaisedValue<Any?>(e, sink))
                } catch (e: Throwable) {
                    sink.release()
                    ErrorReporter.report(e)
                    throw e
                }
                if (result is Left) {
                    throw StreamException(result.value as FrameMarker)
                }
            }
        }
        // This is registered before the job starts, so releasing the scope cancels all four
        // workers.
        value.onRelease { job.cancel() }
        if (source != null) {
            // The source's release is registered before prepare is called on it.
            value.onRelease { source.release() }
            source.prepare()
        }
        val stream = FrameSourceStreamImpl(MultiHandler(outer, 7), outer.frameRouter, source)
        // The workers start only after the stream exists, just before the block runs.
        job.start()
        val result = block(stream)
        // The holder is checked only after the block has returned, so a set holder discards the
        // block's result.
        if (holder.isSet()) {
            throw IllegalStateException("Decoding job error")
        }
        (counter.target as AtomicInteger).set(0)
        return result
    }
}
