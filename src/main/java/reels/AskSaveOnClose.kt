package reels

import kotlinx.coroutines.CompletableDeferred

/**
 * A coroutine awaiting shouldSave stays suspended until something completes it with a Boolean.
 */
data class AskSaveOnClose(
    val shouldSave: CompletableDeferred<Boolean>
) : OverlayAction
