/*
 * Immutable holder of a float opacity value, used as a ShapeSource with value-based equals,
 * hashCode and toString. Two instances are equal exactly when their values compare equal under
 * Float.compare.
 */
package app.shape.event;

import app.format.StringFormatter;

/**
 * Opacity of a shape.
 */
public final class Opacity implements ShapeSource {
   private final float value;

   public Opacity(float value) {
      this.value = value;
   }

   public final float getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this != other) {
         if (other instanceof Opacity) {
            // Float.compare, not ==, matches Float.hashCode. Under it NaN equals NaN, and 0.0f and
            // -0.0f are unequal.
            if (Float.compare(this.value, ((Opacity)other).value) == 0) {
               result = true;
            } else {
               result = false;
            }
         } else {
            result = false;
         }
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return Float.hashCode(this.value);
   }

   @Override
   public String toString() {
      // The text is built from the class name and field label, then the value and a closing
      // parenthesis.
      return StringFormatter.closeWithFloat(new StringBuilder("Opacity(value="), this.value, ")");
   }
}
