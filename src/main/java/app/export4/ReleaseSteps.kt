package app.export4

import app.network2.CancelledOutcome
import app.network2.Empty
import app.network2.FailureOutcome
import app.network2.FrameSource
import arrow.fx.coroutines.ExitCase
import assets.AssetSource
import kotlinx.datetime.Instant
import kotlin.time.Duration

/**
 * Registers a release step of an export (a temp file's deleter, a bitmap's recycler, the EGL
 * core's release): it runs when the export's resource scope ends, with how it ended in the
 * project's form (Empty, CancelledOutcome, FailureOutcome).
 */
fun AssetSource.execute(release: suspend (FrameSource) -> Unit) = onRelease { exitCase -> release(outcomeOf(exitCase)) }

/** How a scope ended, in the project's form: Empty (completed), CancelledOutcome or FailureOutcome. */
fun outcomeOf(exitCase: ExitCase): FrameSource =
    when (exitCase) {
        ExitCase.Completed -> Empty
        is ExitCase.Cancelled -> CancelledOutcome(exitCase.exception)
        is ExitCase.Failure -> FailureOutcome(exitCase.failure)
    }

/** A release step in its compiled form (a Java SuspendLambda taking the outcome), as the one above. */
@Suppress("UNCHECKED_CAST")
@JvmName("executeCompiled")
fun AssetSource.execute(release: Function2<Any?, Any?, Any?>) = execute(release as suspend (FrameSource) -> Unit)

/** GifExporter's name for the same registration ([execute]), in both forms. */
fun AssetSource.addCleanup(release: suspend (FrameSource) -> Unit) = execute(release)

@JvmName("addCleanupCompiled")
fun AssetSource.addCleanup(release: Function2<Any?, Any?, Any?>) = execute(release)

/** The instant [offset] after this one: where the frame renderer seeks the world's clock. */
fun Instant.at(offset: Duration): Instant = this + offset
