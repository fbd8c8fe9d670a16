/*
 * Wraps one navigation bar padding in dp as a value object with float-based equality and readable
 * text.
 */
package app.editor.render;

import androidx.compose.ui.unit.Dp;
import strings.HashUtils;

public final class LayoutProperties {
   public final float navigationBarPadding;


   public LayoutProperties(float var1) {
      this.navigationBarPadding = var1;
   }

   @Override
   public final boolean equals(Object var1) {
      if (this == var1) {
         return true;
      } else if (!(var1 instanceof LayoutProperties)) {
         return false;
      } else {
         LayoutProperties var2 = (LayoutProperties)var1;
         // Float.compare makes NaN equal to NaN, so two Dp.Unspecified paddings are equal, in step
         // with Float.hashCode.
         return (Float.compare(this.navigationBarPadding, var2.navigationBarPadding) == 0);
      }
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.navigationBarPadding);
   }

   @Override
   public final String toString() {
      // NaN prints as Dp.Unspecified and any other value as the number followed by .dp, e.g.
      // 24.0.dp.
      return HashUtils.joinParts("LayoutProperties(navigationBarPadding=", (Float.isNaN(this.navigationBarPadding) ? "Dp.Unspecified" : this.navigationBarPadding + ".dp"), ")");
   }
}
