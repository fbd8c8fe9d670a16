/*
 * Outcome that carries a failure Throwable; equality and hash code depend only on that throwable,
 * the same way CancelledOutcome compares.
 */
package app.network2

class FailureOutcome(
      val failure: Throwable
) : FrameSource() {

   override fun toString(): String {
      return "Failure(failure=$failure)"
   }

   override fun hashCode(): Int {
      return failure.hashCode()
   }

   override fun equals(other: Any?): Boolean {
      return when {
         this === other -> true
         other !is FailureOutcome -> false
         failure != other.failure -> false
         else -> true
      }
   }
}
