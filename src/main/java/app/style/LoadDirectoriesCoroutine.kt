package app.style

import androidx.compose.material3.SheetState

/**
 * Runs the suspending call of the receiver.
 */
public suspend fun SheetState.loadDirectories() {
  // Suspends until hide returns, and its exceptions reach the caller.
  hide()
}
