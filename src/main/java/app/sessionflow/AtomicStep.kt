/*
 * Transaction bodies for a session's release bookkeeping, evaluated inside the SessionRunner's
 * scope through with(state). Each call returns an untyped result that the caller must cast: a
 * Boolean for step 0, the waiters result for step 1, a ReleaseStartAction for step 2 and the
 * fallback branch, and a Duration or null for step 3. All branches work on fields shared through
 * SessionRunner: pendingWaiterCount, isReleaseActive, waiters, exportRelease, releaseWaitStartedAt
 * and isCancellationSignalled, together with capacity and clockSource2.
 */
package app.sessionflow

import kotlin.time.Duration
import kotlinx.datetime.Instant
import u4.a
import u4.b
import u4.c
import u4.e
import u4.f
import u4.h

/**
 * Transaction bodies run against the session state; [step] selects which one.
 */
class AtomicStep<R : Any>(
    private val state: SessionRunner<R>,
    private val step: Int,
) : (u4.d_2) -> Any? {
    override fun invoke(
        atomic: u4.d_2,
    ): Any? {
        return with(state) {
            // Any step outside 0..3, including a negative one, falls through to the else branch.
            when (step) {
                0 -> {
                    // register one more waiter and mark the release as active if it was not
                    atomic.h(pendingWaiterCount, atomic.c(pendingWaiterCount) + 1u)
                    // Returns true only when isReleaseActive was found false and has just been
                    // set, so the caller can tell whether this call started the active state.
                    if (!atomic.c(isReleaseActive)) {
                        atomic.h(isReleaseActive, true)
                        true
                    } else {
                        false
                    }
                }
                1 -> atomic.b(waiters)
                2 -> {
                    val active: Boolean = atomic.c(isReleaseActive)
                    // retry the transaction until the release is active
                    if (!active) {
                        atomic.retry()
                    }
                    // The count is a UInt, so if it is 0u here, subtracting 1u wraps to
                    // UInt.MAX_VALUE instead of going negative.
                    val pendingCount = atomic.c(pendingWaiterCount) - 1u
                    atomic.h(pendingWaiterCount, pendingCount)
                    // ReleaseSkip is the default, so any nonzero remaining count returns
                    // ReleaseSkip.
                    var action: ReleaseStartAction = ReleaseSkip
                    if (pendingCount == 0u) {
                        // A positive capacity with no cancellation signal sets a deadline of now
                        // plus capacity, for example time T with a capacity of 5s gives T+5s. A
                        // zero or negative capacity, or a signalled cancellation, takes the
                        // immediate-release branch.
                        if (capacity > Duration.ZERO && !atomic.c(isCancellationSignalled)) {
                            val previous: Instant? = atomic.f(releaseWaitStartedAt)
                            atomic.a(releaseWaitStartedAt, clockSource2.now() + capacity)
                            // ReleaseStart is returned only when no earlier deadline value was
                            // found; otherwise the action stays ReleaseSkip.
                            if (previous == null) {
                                action = ReleaseStart
                            }
                        } else {
                            atomic.h(isReleaseActive, false)
                            atomic.e(waiters)
                            // The cast is unchecked, so the stored exportRelease value must be a
                            // suspend (Any?) -> Unit.
                            action = ReleaseNow(
                                release = atomic.e(exportRelease) as suspend (Any?) -> Unit,
                            )
                        }
                    }
                    action
                }
                3 -> {
                    val pendingCount = atomic.c(pendingWaiterCount)
                    if (pendingCount == 0u) {
                        // With no pending waiters this returns the time left until the deadline,
                        // which is negative once the deadline has passed. For example, a deadline
                        // of T+5s read at T+2s gives 3s.
                        atomic.b(releaseWaitStartedAt) - clockSource2.now()
                    } else {
                        atomic.e(releaseWaitStartedAt)
                        null
                    }
                }
                else -> {
                    val now: Instant = clockSource2.now()
                    val remaining = atomic.b(releaseWaitStartedAt) - now
                    // Pending waiters are checked first, so any waiter gives ReleaseSkip even when
                    // the deadline has already passed.
                    if (atomic.c(pendingWaiterCount) > 0u) {
                        atomic.e(releaseWaitStartedAt)
                        ReleaseSkip
                    } else if (remaining <= Duration.ZERO) {
                        atomic.e(releaseWaitStartedAt)
                        atomic.h(isReleaseActive, false)
                        atomic.e(waiters)
                        ReleaseNow(
                            release = atomic.e(exportRelease) as suspend (Any?) -> Unit,
                        )
                    } else {
                        ReleaseStart
                    }
                }
            }
        }
    }
}
