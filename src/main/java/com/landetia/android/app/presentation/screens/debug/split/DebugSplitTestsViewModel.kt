/*
 * Loads split tests once at construction and publishes them as a state flow. The load runs under a
 * mutex, fetches the tests from the manager as a map, turns its entries into key-value pairs and
 * emits the result of m4.f1 on them.
 */
package com.landetia.android.app.presentation.screens.debug.split

import androidx.lifecycle.ViewModel

import com.google.android.gms.internal.measurement.m4

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import lists.PersistentLists

import maps.MapSequences

import scope.ViewModelScopes

import sequences.SequenceTransforms

import splits.SplitTestManager

import splitsources.SplitTestSourceManager

internal class DebugSplitTestsViewModel(
  private val manager: SplitTestManager,
  splitTestSourceManager: SplitTestSourceManager,
) : ViewModel() {

  /**
   * Holds an empty persistent list until the first load emits.
   */
  private val splitTestsFlow = MutableStateFlow(PersistentLists.empty)

  internal val splitTests = splitTestsFlow.asStateFlow()

  private val mutex = Mutex()

  init {
    val reload: suspend () -> Unit = { loadSplitTests() }
    ViewModelScopes.of(this).launch {
      // The mutex makes any reload wait for one already running instead of overlapping it.
      mutex.withLock { reload() }
    }
  }

  private suspend fun loadSplitTests() {
    // Requires the injected manager to also be a SplitTestSourceManager, or the cast throws.
    val splitTests = (manager as SplitTestSourceManager).fetchSplitTests()

    val splitTestsMap = SequenceTransforms.map(MapSequences.asSequence(splitTests)) { entry ->
      entry.key to entry.value
    }

    // Emitting replaces the previous list, so collectors see only the latest load.
    splitTestsFlow.emit(m4.f1(splitTestsMap))
  }
}
