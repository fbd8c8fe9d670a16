package app.asset

import kotlinx.datetime.Instant as Timestamp2

/** Drop strategy with a drop time and an ask-again flag. */
data class DropStrategy(val dropAt: Timestamp2, val askAgain: Boolean) {
  /**
   * Prints as SimpleDropStrategy(...), not under the class name.
   */
  override fun toString(): String = "SimpleDropStrategy(dropAt=$dropAt, askAgain=$askAgain)"
}
