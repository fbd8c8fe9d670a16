package reels

import kotlinx.coroutines.CancellableContinuation

/**
 * The continuation must be resumed with the loaded Font or cancelled, or the suspended caller
 * waits indefinitely.
 */
internal data class GetFont(val path: String, val continuation: CancellableContinuation<Font>) : Action
