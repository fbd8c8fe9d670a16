/*
 * Immutable wrapper around an int program id; describe renders a raw int in the same form toString
 * uses, and equality and hashing go by the value alone.
 */
package gl;

import app.format.StringFormatter;

public final class ProgramId {
   public final int value;

   public ProgramId(int value) {
      this.value = value;
   }

   public static String describe(int value) {
      // Example: describe(5) wraps 5 between "ProgramId(value=" and ")" through
      // StringFormatter.wrapInt.
      return StringFormatter.wrapInt(value, "ProgramId(value=", ")");
   }

   public String toString() {
      return describe(this.value);
   }

   public int hashCode() {
      return Integer.hashCode(this.value);
   }

   public boolean equals(Object other) {
      boolean result;
      if (other instanceof ProgramId) {
         // Two wrappers are equal exactly when their ints match.
         if (this.value == ((ProgramId)other).value) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   public int getValue() {
      return this.value;
   }
}
