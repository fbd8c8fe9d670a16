/*
 * Reads task statuses from a repository, keeps each entry's value in a persistent list, and
 * publishes that list through a read-only state flow. Loading starts once, when the view model is
 * created.
 */
package app.flows

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lookup.TaskRepository
import app.palette.ClockProvider
import kotlin.collections.asIterable as toIterable
import kotlin.collections.map as mapItems
import kotlinx.collections.immutable.toPersistentList as toItemList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SplitTestViewModel(
    private val manager: TaskRepository,
    splitTestSourceManager: TaskRepository
) : ViewModel() {
    /**
     * The flow's type is inferred from ClockProvider.initialState, so refresh must emit a list of
     * that same type.
     */
    private val mutableState = MutableStateFlow(ClockProvider.initialState)
    val state = mutableState.asStateFlow()
    private val mutex = Mutex()

    init {
        // Load the items once on start; the mutex keeps loads from overlapping.
        viewModelScope.launch {
            mutex.withLock { refresh() }
        }
    }

    /**
     * Callers hold the mutex first. A state flow skips an emit equal to its current value, so
     * collectors are not notified then.
     */
    private suspend fun refresh() {
        val items = manager
            .getTaskStatuses()
            .toIterable()
            .mapItems { it.value }
            .toItemList()
        mutableState.emit(items)
    }
}
