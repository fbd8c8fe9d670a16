/*
 * Immutable wrapper around an int texture-unit value, with value-based equality and hashing so
 * instances can serve as map keys or be compared directly.
 */
package gl;

import app.format.StringFormatter;

public final class ActiveTexture {
   public final int value;

   public ActiveTexture(int value) {
      this.value = value;
   }

   /**
    * Always allocates a new wrapper; equal values give equal but not identical objects.
    */
   public static final ActiveTexture of(int value) {
      return new ActiveTexture(value);
   }

   public int getValue() {
      return this.value;
   }

   public boolean equals(Object other) {
      boolean result;
      if (other instanceof ActiveTexture) {
         // Equality depends only on the int, so ActiveTexture(3) equals any other
         // ActiveTexture(3).
         if (this.value == ((ActiveTexture)other).value) {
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
      // Produces text such as "ActiveTexture(value=3)" by handing the prefix builder, the value
      // and ")" to appendWithSuffix.
      return StringFormatter.appendWithSuffix(new StringBuilder("ActiveTexture(value="), this.value, ")");
   }
}
