/*
 * Policy whose method a returns an m0.K_2 around an l0.d_2 that widens size on both sides of one
 * axis by DEFAULT_SIZE passed through density.m0.
 */
package app.magnifier;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class OffsetMeasurePolicy implements m0.X_2 {
   public final int direction;

   public OffsetMeasurePolicy(int direction) {
      this.direction = direction;
   }

   @Override
   public final m0.M_2 a(long size, LayoutDirection layoutDirection, Density density) {
      // Direction 0 gives (0, -e, d, b + e) for an extra e and size parts d and b. Any other
      // direction gives (-e, 0, e + d, b).
      switch (this.direction) {
         case 0:
            float verticalExtra = density.m0(MagnifierDefaults.DEFAULT_SIZE);
            return new m0.K_2(new l0.d_2(0.0F, -verticalExtra, l0.f_2.d(size), verticalExtra + l0.f_2.b(size)));
         default:
            float horizontalExtra = density.m0(MagnifierDefaults.DEFAULT_SIZE);
            return new m0.K_2(new l0.d_2(-horizontalExtra, 0.0F, horizontalExtra + l0.f_2.d(size), l0.f_2.b(size)));
      }
   }
}
