package reels

import kotlinx.coroutines.CancellableContinuation

/**
 * Pairs a font path with the continuation waiting on that lookup.
 * The continuation must be resumed with the loaded Font or cancelled, or the suspended caller
 * waits indefinitely.
 */
data class GetFont(val path: String, val continuation: CancellableContinuation<*>) : ReelMarker
