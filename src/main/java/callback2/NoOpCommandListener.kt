/*
 * Registrar that ignores every listener it is given; the companion holds two separate shared
 * instances.
 */
package callback2

class NoOpCommandListener : Registrar {
  override fun register(command: Listener) = Unit

  companion object {
    val instance = NoOpCommandListener()
    val fallback = NoOpCommandListener()
  }
}
