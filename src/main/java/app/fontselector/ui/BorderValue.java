/*
 * Immutable action value that pairs a float with an intermediate flag and has value-based
 * equality, hashing and text.
 */
package app.fontselector.ui;

public final class BorderValue implements GradientAction {
   public final float value;
   public final boolean intermediate;

   public BorderValue(float value, boolean intermediate) {
      this.value = value;
      this.intermediate = intermediate;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BorderValue)) {
         return false;
      } else {
         BorderValue border = (BorderValue)other;
         // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0. This
         // matches Float.hashCode, so equal objects hash alike.
         if (Float.compare(this.value, border.value) != 0) {
            return false;
         } else {
            return this.intermediate == border.intermediate;
         }
      }
   }

   @Override
   public int hashCode() {
      return ((Float.hashCode(this.value) * 31) + Boolean.hashCode(this.intermediate));
   }

   @Override
   public String toString() {
      String text = "Border(value=" + this.value + ", intermediate=" + this.intermediate + ")";
      return text;
   }
}
