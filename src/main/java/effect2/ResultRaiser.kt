package effect2

import app.functional.Entity
import functional.None
import functional.Option
import app.functional.Some
import raising.bindEntity

public class ResultRaiser(public val raise: Releasable) : ResultSink<None> {
  // Returns the contained value, or raises None when it is absent.
  public fun <A> Option<A>.bindOption(): A = when(this) {
    is None -> raiseError(None)
    is Some -> value
  }

  /**
   * Absence is signalled only by the None value, and raising it leaves the block without
   * returning.
   */
  override fun raiseError(r: None): Nothing = raise.raise(r)
  override fun <C> Entity<C>.bind(): C {
    return bindEntity(raise, this)
  }

}
