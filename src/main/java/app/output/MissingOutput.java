/*
 * RenderOutput with no state: every MissingOutput equals every other, and all of them share one
 * constant hash code and print the same fixed text.
 */
package app.output;

public final class MissingOutput implements RenderOutput {
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof MissingOutput)) {
            return false;
         }

         ((MissingOutput)other).getClass();
      }

      return true;
   }

   public final int hashCode() {
      return -188578675;
   }

   public final String toString() {
      return "MissingOutput(name=Surface)";
   }
}
