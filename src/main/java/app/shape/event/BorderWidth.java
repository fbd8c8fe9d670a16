/*
 * Immutable holder of a float border width, used as a ShapeSource with value-based equals,
 * hashCode and toString. Two instances are equal exactly when their widths compare equal under
 * Float.compare.
 */
package app.shape.event;

import app.format.StringFormatter;

/**
 * Border width of a shape.
 */
public final class BorderWidth implements ShapeSource {
   private final float width;

   public BorderWidth(float width) {
      this.width = width;
   }

   public final float getWidth() {
      return this.width;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this != other) {
         if (other instanceof BorderWidth) {
            // Float.compare, not ==, keeps equals consistent with Float.hashCode. Under it NaN
            // equals NaN, and 0.0f differs from -0.0f.
            if (Float.compare(this.width, ((BorderWidth)other).width) == 0) {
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
      return Float.hashCode(this.width);
   }

   @Override
   public String toString() {
      // The text is built from the class name and field label, followed by the width and a closing
      // parenthesis.
      return StringFormatter.closeWithFloat(new StringBuilder("BorderWidth(width="), this.width, ")");
   }
}
