package reels

import kotlinx.coroutines.CompletableDeferred

/**
 * A coroutine awaiting shouldSave stays suspended until something completes it: true keeps the reel, false
 * discards it, null when the prompt was dismissed.
 */
data class AskSaveOnClose(
    val shouldSave: CompletableDeferred<Boolean?>
) : OverlayAction
