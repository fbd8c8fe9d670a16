package app.flow12

import y3.G_2
import y3.x_2
import y3.y_2

// The member of the merged AssetLookupContinuation that is not built (README): the paging
// library's own choice between two viewport hints (y3 is androidx.paging under a short name;
// GenerationalViewportHint, LoadType and shouldPrioritizeOver are internal to it), which the
// served paging library runs itself. AssetLookupContinuation.kt keeps the reel preview lookup.
internal class AssetLookupContinuation {
    // Prefers the hint with the higher generation; on a tie x_2.b decides.
    fun choose(
        previous: y_2,
        current: y_2,
        loadType: G_2
    ): y_2 {
        val isNewer = when {
            current.a > previous.a -> true
            current.a < previous.a -> false
            else -> x_2.b(current.b, previous.b, loadType)
        }
        // Previous is kept unless the generation or tie-break test favors current.
        return if (isNewer) current else previous
    }
}
