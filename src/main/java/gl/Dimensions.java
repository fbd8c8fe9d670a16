/*
 * Immutable width, height and depth triple in which a bit mask can force width or height to zero
 * and depth is fixed at 1; equals, hashCode and toString all use the three fields in the same
 * order.
 */
package gl;

import app.format.StringFormatter;

public final class Dimensions {
   public final int width;
   public final int height;
   public final int depth;

   public Dimensions(int width, int height) {
      // Passes mask 0, so both sizes are kept as given.
      this(width, height, 0);
   }

   /**
    * Bit 1 of mask sets the width to 0, bit 2 sets the height to 0; the depth is always 1.
    */
   public Dimensions(int width, int height, int mask) {
      int resolvedWidth;
      // Example: mask 3 sets both bits, so Dimensions(640, 480, 3) stores width 0 and height 0;
      // mask 2 keeps the width of 640 and zeroes only the height.
      if ((mask & 1) != 0) {
         resolvedWidth = 0;
      } else {
         resolvedWidth = width;
      }

      int resolvedHeight;
      if ((mask & 2) != 0) {
         resolvedHeight = 0;
      } else {
         resolvedHeight = height;
      }

      this.width = resolvedWidth;
      this.height = resolvedHeight;
      // The depth argument does not exist, so every instance, from either constructor, carries
      // depth 1.
      this.depth = 1;
   }

   public boolean equals(Object other) {
      // The identity check skips the field comparisons when an object is compared with itself.
      if (this == other) {
         return true;
      } else if (!(other instanceof Dimensions)) {
         return false;
      } else {
         // Fields are compared in order, and the first mismatch returns false without checking the
         // rest.
         if (this.width == ((Dimensions)other).width) {

         } else {
            return false;

         }

         if (this.height == ((Dimensions)other).height) {

         } else {
            return false;

         }

         if (this.depth == ((Dimensions)other).depth) {

            return true;
         } else {
            return false;
         }
      }
   }

   public int hashCode() {
      // Starts from width times 31, folds the height in through hashStep, then adds the depth's
      // hash last.
      int hash = Integer.hashCode(this.width) * 31;
      hash = StringFormatter.hashStep(this.height, hash, 31);
      return Integer.hashCode(this.depth) + hash;
   }

   public String toString() {
      return StringFormatter.appendWithSuffix(new StringBuilder("Dimensions(width=").append(this.width).append(", height=").append(this.height).append(", depth="), this.depth, ")");
   }
}
