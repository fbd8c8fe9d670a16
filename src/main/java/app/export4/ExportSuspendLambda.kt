/*
 * Runs one of five two-argument suspend callbacks, chosen by caseIndex. Cases 0 and 2 delete the
 * File given as the first argument unless the release result is Committed. Case 1 merges an
 * optional SelectedTrackInfo with an optional Track. Cases 3 and 4 complete a captured
 * CompletableDeferred. The constructors decide which slot holds the captured values, and any other
 * index throws NoWhenBranchMatchedException.
 */
package app.export4

import app.billing3.BillingError
import app.billing3.BillingResult
import app.billing3.RetryWithStrategy
import app.functional.Left
import app.functional.AnyResult as Result
import music.Track
import app.resources.Committed
import app.resources.ReleaseResult
import app.music.select.SelectedTrackInfo
import kotlinx.coroutines.CompletableDeferred
import java.io.File

/**
 * Two-argument suspend callbacks selected by [caseIndex]; [primary] and [secondary]
 * hold the values captured by each variant.
 */
class ExportSuspendLambda(
    val caseIndex: Int,
    var primary: Any?,
    var secondary: Any?
) : suspend (Any?, Any?) -> Any? {

    constructor(caseIndex: Int) : this(caseIndex, null, null)

    /**
     * The single captured value goes into secondary, which is where case 3 looks for its deferred.
     */
    constructor(caseIndex: Int, captured: Any?) : this(caseIndex, null, captured)

    /**
     * Fixes the index at 4, with the deferred in primary and the billing result in secondary, the
     * reverse of the slot case 3 reads.
     */
    constructor(deferred: CompletableDeferred<Any?>, billing: BillingResult) : this(4, deferred, billing)

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val temp = first
                // Any release result other than Committed deletes the file, and the boolean
                // returned by delete is ignored.
                if ((second as ReleaseResult) != Committed) {
                    (temp as File).delete()
                }
                Unit
            }
            1 -> {
                val h = first as SelectedTrackInfo?
                val d = second as Track?
                when {
                    // Worked cases: (null, track) gives new info flagged true; (null, null) or
                    // (info, null) gives null; (info, track) gives new info flagged false built
                    // only from the track.
                    h == null && d != null -> SelectedTrackInfo(d, true)
                    h == null || d == null -> null
                    else -> SelectedTrackInfo(d, false)
                }
            }
            2 -> {
                val file = first as File
                if ((second as ReleaseResult) != Committed) {
                    file.delete()
                }
                Unit
            }
            3 -> {
                // The first argument is unused; if the deferred was already completed, complete
                // returns false and this result is dropped.
                val result = second as Result
                (secondary as CompletableDeferred<Any?>).complete(result)
                Unit
            }
            4 -> {
                // Both arguments are ignored; the captured status reaches the awaiting side as a
                // Left value rather than as an exception.
                val fatal = BillingError((secondary as RetryWithStrategy).status)
                val left = Left(fatal)
                (primary as CompletableDeferred<Any?>).complete(left)
                Unit
            }
            // The last case (the player) waits in ExportSuspendLambdaRoles.kt (README).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
