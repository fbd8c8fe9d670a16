package app.style

/**
 * Calls [D.J_2.f] with index 0 on the receiver.
 */
public suspend fun D.J_2.preload() {
  D.J_2.f(this, 0)
}
