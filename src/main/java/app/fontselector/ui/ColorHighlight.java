/*
 * Immutable choice value that holds a packed long color. It is compared through A_2.a, hashed from
 * the raw long, and printed using u_2.h of the color.
 */
package app.fontselector.ui;

import app.util3.A_2;

import m0.u_2;

public final class ColorHighlight implements GradientChoice {
   public final long color;

   public ColorHighlight(long color) {
      this.color = color;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal;
      // Any object that is not a ColorHighlight, including null, is unequal.
      if (other instanceof ColorHighlight && A_2.a(this.color, ((ColorHighlight)other).color)) {
         equal = true;
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public int hashCode() {
      return Long.hashCode(this.color);
   }

   @Override
   public String toString() {
      return "ColorSelected(color=" + u_2.h(this.color) + ")";
   }
}
