/*
 * Downloads a track under a retry schedule and emits the final result into the given collector.
 * Through CoroutineStep kind 0, every value the schedule hands to its per-attempt hook is emitted
 * into the same collector. Collectors may therefore see intermediate values before the final
 * Result.
 */
package app.download

import app.functional.Raised as Result
import app.network.model.LiftDeviceToken
import app.retry.RetryLimit
import app.retry.RetryPolicy
import app.retry.RetrySchedules
import locale2.IsoLanguageCode
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.milliseconds

class TrackFlowStep(
    private val decodeOptions: DecodeOptions
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(
        d: FlowCollector<Result<Any?>>, trackUrl: LiftDeviceToken,
        languageOnlyIso639OneCode: IsoLanguageCode,
    ) {
        val url = trackUrl.value
        val languageOnlyIso639OneCode1 = languageOnlyIso639OneCode.code
        // Downloads the track with a retrying schedule and emits the outcome.
        val schedule = RetrySchedules.whileMatching(
            RetrySchedules.onEachAttempt(
                RetrySchedules.combine(
                    RetryPolicy(
                        (300).milliseconds,
                        2.0
                    ),
                    RetryLimit(2)
                ),
                CoroutineStep(0, null, d)
            ),
            WrapLambda()
        )
        // The schedule combines a RetryPolicy of 300 ms and 2.0 with RetryLimit(2), and WrapLambda
        // decides which outcomes keep it retrying. The cast is unchecked, so a non-Result value
        // from retry fails only at the emit below.
        val result = RetrySchedules.retry(
            schedule,
            DownloadAttempt(decodeOptions, d, url, languageOnlyIso639OneCode1)
        ) as Result<Any?>
        // Emitted after any per-attempt emissions, so it is the last value this call sends into d.
        d.emit(result)
    }
}
