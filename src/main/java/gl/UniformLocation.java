/*
 * Immutable wrapper around an int uniform location, with equality and hashing by value and a
 * static describe that formats a raw location the same way toString does.
 */
package gl;

import app.format.StringFormatter;

public final class UniformLocation {
   public final int value;

   public UniformLocation(int value) {
      this.value = value;
   }

   public static String describe(int value) {
      // Example: describe(7) wraps 7 between "UniformLocation(value=" and ")" through
      // StringFormatter.wrapInt.
      return StringFormatter.wrapInt(value, "UniformLocation(value=", ")");
   }

   public boolean equals(Object other) {
      boolean result;
      if (other instanceof UniformLocation) {
         if (this.value == ((UniformLocation)other).value) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   public int hashCode() {
      return Integer.hashCode(this.value);
   }

   public String toString() {
      // Routed through describe so a wrapper and a raw int give identical text.
      String description = describe(this.value);
      return description;
   }
}
