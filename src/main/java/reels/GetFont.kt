package reels

import kotlinx.coroutines.CancellableContinuation

/**
 * Pairs a font path with the continuation waiting on that lookup.
 */
data class GetFont(val path: String, val continuation: CancellableContinuation<*>) : ReelMarker
