/*
 * Immutable picker event holding one float. Equality uses Float.compare, so NaN equals NaN while
 * 0.0f and -0.0f differ. Float.hashCode follows the same rule, so equal events always share a
 * hash.
 */
package app.filter4;

import app.format.StringFormatter;

public final class CancelPicker implements PickerEvent {
   public final float value;

   public CancelPicker(float value) {
      this.value = value;
   }

   public boolean equals(Object other) {
      boolean result;
      if(other instanceof CancelPicker && Float.compare(this.value, ((CancelPicker)other).value) == 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public int hashCode() {
      return Float.hashCode(this.value);
   }

   public String toString() {
      // Prints the class name with its value in parentheses, built on a fresh StringBuilder for
      // each call.
      return StringFormatter.appendFloatAndBuild(new StringBuilder("CancelPicker(value="), this.value, ")");
   }
}
