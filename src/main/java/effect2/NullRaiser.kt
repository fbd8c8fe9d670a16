package effect2

import app.functional.Entity
import raising.bindEntity

public class NullRaiser(public val raise: Releasable) : ResultSink<Nothing?> {
  // Raises null through the wrapped raiser when the value is missing.
  public fun checkNotNull(value: Any?) {
    if(value == null) raiseVoid(null)
  }

  /**
   * raise.raise never returns, so this call can stand in for any expected result type.
   */
  public fun raiseVoid(r: Nothing?): Nothing {
    raise.raise(r)
  }

  override fun raiseError(r: Nothing?): Nothing = raiseVoid(r)
  override fun <C> Entity<C>.bind(): C {
    return bindEntity(raise, this)
  }
}
