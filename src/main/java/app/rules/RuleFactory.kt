/*
 * Builders for rules: and/or wrap two listeners, and with/without wrap one descriptor.
 */
package app.rules

import app.filter2.Listener
import app.wrap.TypedScope

object RuleFactory {

  /**
   * These are member extensions, so they resolve only where RuleFactory is a receiver.
   */
  infix fun Listener.and(rhs: Listener) = And(this, rhs)

  infix fun Listener.or(rhs: Listener) = Or(this, rhs)

  fun with(descriptor: TypedScope) = With(descriptor)

  fun without(descriptor: TypedScope) = Without(descriptor)

}
