package app.reels2

import listing.ListEntry
import reeldata.Reel

// ReelIdLambda.kt's invoke, the mode not built yet (README), verbatim: matching a list entry against
// the reel id (listing.ListEntry and reeldata.Reel are another version's, held nowhere).
private fun invokeRest() {
        when (mode) {
            else -> ((value as ListEntry).item as Reel).id == reelId
        }
}
