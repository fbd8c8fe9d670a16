/*
 * Runs a three-argument suspending lambda as a hand-driven state machine, with two behaviours
 * chosen by kind. invoke builds a fresh instance bound to the caller's continuation, stores the
 * first two arguments in first and second, and runs invokeSuspend once. Each branch sets label to
 * 1 before starting a suspending call. A later resume then re-enters invokeSuspend, reads the
 * saved state back from first and second, and finishes. The download branch closes its output
 * stream whether the download succeeds or fails.
 */
package app.flow6

import app.coroutines5.LambdaContinuation
import app.download2.DownloadOutcome
import app.download2.ObsaLinDownloader
import app.download2.SizeComparator
import app.download3.DefaultObsaLinSync
import app.export3.ReelFactory
import app.functional.Result
import app.data.Batch
import app.reel.model.Reel
import app.templates.TemplatePreviewRepository
import effect2.ResultSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import options.ItemList
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Kind 0 turns reels into export pipelines and emits their previews; kind 1 downloads an asset into a file.
class StoryFlowLambda private constructor(
  private val kind: Int,
  private val holder: Any?,
  private val extra: Any?,
  puzzleContinuation: Continuation<Any?>?,
) : LambdaContinuation(3, puzzleContinuation), (Any?, Any?, Any?) -> Any? {
  /**
   * Zero before the first run and 1 once a suspending call has started. Any other value makes
   * invokeSuspend throw.
   */
  private var label = 0
  /**
   * These slots first hold the invoke arguments and are then reused for state that must outlive a
   * suspension.
   */
  private var first: Any? = null
  private var second: Any? = null

  constructor(
    assetSync: DefaultObsaLinSync,
    url: String,
    puzzleContinuation: Continuation<Any?>?,
  ) : this(1, assetSync, url, puzzleContinuation)

  constructor(
    puzzleContinuation: Continuation<Any?>?,
    scope: CoroutineScope,
    projects: ProjectsViewModel,
  ) : this(0, scope, projects, puzzleContinuation)

  /**
   * Here p3 is the caller's continuation. Both branches build a new instance, so the receiver's
   * own label and slots are never changed.
   */
  override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
  ): Any? =
    when (kind) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        val continuation =
          StoryFlowLambda(p3 as Continuation<Any?>, holder as CoroutineScope, extra as ProjectsViewModel)
        // For kind 0, p1 is the collector and goes into second, while p2 holds the reels and goes
        // into first. This is the reverse of how the download branch fills the slots.
        continuation.second = p1
        continuation.first = p2
        continuation.invokeSuspend(Unit)
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val continuation =
          StoryFlowLambda(holder as DefaultObsaLinSync, extra as String, p3 as Continuation<Any?>)
        continuation.first = p1
        continuation.second = p2
        continuation.invokeSuspend(Unit)
      }
    }

  override fun invokeSuspend(result: Any?): Any? {
    when (kind) {
      0 -> {
        if (label == 0) {
          @Suppress("UNCHECKED_CAST")
          val flatMapCollector = second as FlowCollector<Any?>
          @Suppress("UNCHECKED_CAST")
          val reels = first as ItemList<Reel>
          val projects = extra as ProjectsViewModel
          val scope = holder as CoroutineScope
          // Each reel becomes one pipeline with a 200 millisecond duration argument. An empty list
          // gives no pipelines, but the coroutine is still launched and an empty batch is still
          // observed.
          val pipelines =
            reels.map { reel ->
              ReelFactory.create(reel, projects.viewerAppFactory, 200.toDuration(DurationUnit.MILLISECONDS))
            }
          // The pipelines run in a separate coroutine in scope, so this lambda finishes without
          // waiting for them.
          scope.launch(block = ListSuspendLambda(projects, pipelines, null))
          val source =
            (projects.previewRepository as TemplatePreviewRepository)
              .observe(Batch(reels.map { it.id }))
              .mapLatest(ScopePairLambda(reels, null))
          // This is set before starting, so a resume after suspension lands in the label 1 branch
          // and returns Unit unless the resume carries a failure.
          label = 1
          // Every preview value is forwarded to the outer collector. mapLatest cancels an
          // unfinished mapping when a newer value arrives.
          val emitted =
            suspend<Any?> { flatMapCollector.emitAll(source) }
              .startCoroutineUninterceptedOrReturn(this)
          if (emitted === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        } else if (label != 1) {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
          throwOnFailure(result)
        }
        // Reached after immediate completion or after a successful resume. The value the flow
        // returns is discarded.
        return Unit
      }
      else -> {
        val onBytes: ResultSink
        val stream: Closeable
        val downloaded: Any?
        if (label == 0) {
          onBytes = first as ResultSink
          val target = second as File
          val output = FileOutputStream(target)
          val assetSync = holder as DefaultObsaLinSync
          val url = extra as String
          try {
            val download = assetSync.downloader
            // Only fields survive a suspension, so the open stream and the sink are parked in the
            // slots before the call.
            first = output
            second = onBytes
            label = 1
            downloaded =
              suspend<Any?> { (download as ObsaLinDownloader).download(url, output, SizeComparator) }
                .startCoroutineUninterceptedOrReturn(this)
          } catch (throwable: Throwable) {
            // A synchronous throw from the download closes the stream with the throw as its cause
            // and then propagates.
            closeFinally(output, throwable)
            throw throwable
          }
          if (downloaded === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
          // Both paths reach this point holding the stream and the raw download value, whether
          // that value came back directly or through resume.
          stream = output
        } else if (label == 1) {
          onBytes = second as ResultSink
          stream = first as Closeable
          try {
            throwOnFailure(result)
          } catch (throwable: Throwable) {
            closeFinally(stream, throwable)
            throw throwable
          }
          downloaded = result
        } else {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        closeFinally(stream, null)
        // The sink turns the download result into a DownloadOutcome, and that outcome's value
        // becomes the lambda's result.
        return (onBytes.handle(downloaded as Result) as DownloadOutcome).value
      }
    }
  }

  // Rethrows the exception carried by a failed resume value.
  private fun throwOnFailure(result: Any?) {
    // Matches the failure wrapper by class name and reads its exception field reflectively. Null
    // and other values pass through unchanged.
    if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
      throw result.javaClass.getField("exception").get(result) as Throwable
    }
  }

  // Closes the stream, attaching a failure on close to the original cause if there is one.
  private fun closeFinally(
    closeable: Closeable,
    cause: Throwable?,
  ) {
    // With no cause to attach to, an exception from close propagates on its own.
    if (cause == null) {
      closeable.close()
    } else {
      try {
        closeable.close()
      } catch (closeException: Throwable) {
        cause.addSuppressed(closeException)
      }
    }
  }
}
