/*
 * Outcome that carries a cancellation exception; equality and hash code depend only on that
 * exception, so two instances that wrap the same exception compare equal.
 */
package app.network2

import java.util.concurrent.CancellationException

class CancelledOutcome(
      val exception: CancellationException
) : FrameSource() {

   override fun toString(): String {
      return "Cancelled(exception=$exception)"
   }

   override fun hashCode(): Int {
      return exception.hashCode()
   }

   override fun equals(other: Any?): Boolean {
      return when {
         this === other -> true
         other !is CancelledOutcome -> false
         exception != other.exception -> false
         else -> true
      }
   }
}
