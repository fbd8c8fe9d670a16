package app.reels2

import listing.ListEntry
import reeldata.Reel

// ReelIdLambda.kt's invoke for the mode that is not built (README): matching a list entry against
// the reel id. It waits on listing.ListEntry and reeldata.Reel, another version's classes that no
// file defines.
private fun invokeRest() {
        when (mode) {
            else -> ((value as ListEntry).item as Reel).id == reelId
        }
}
