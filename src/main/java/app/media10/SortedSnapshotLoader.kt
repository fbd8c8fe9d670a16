package app.media10

import crash.CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import options.ItemList
import app.palette.ClockProvider
import app.ui.sort.ViewOrderComparator
import kotlinx.collections.immutable.toPersistentList

/**
 * Loads the [MediaListCache] contents, reloaded first if stale, mapped and
 * sorted with [ViewOrderComparator].
 *
 * ### Error handling
 * Exceptions are captured as [Result] and reported. If the load fails,
 * [ClockProvider.EMPTY] is returned instead of crashing.
 */
internal class SortedSnapshotLoader(
    private val owner: MediaListCache,
) {
    /**
     * toSortedSet drops entries the comparator ranks equal, so equally ranked URIs collapse to
     * one. Any failure other than cancellation is reported and yields EMPTY.
     */
    suspend fun load(scope: CoroutineScope): ItemList<*> = runCatching {
        val items = owner.refreshIfStale()
        items.asSequence()
            .map { it.uri }
            .toSortedSet(ViewOrderComparator())
            .toPersistentList()
    }.onFailure { if (it is CancellationException) throw it; CrashReporter.getInstance().report(it) }
        .getOrNull() ?: ClockProvider.EMPTY
}
