package app.style

/**
 * Runs the suspending call of the receiver.
 */
public suspend fun O.a1_2.loadDirectories() {
  // Suspends until b returns, and its exceptions reach the caller.
  b()
}
