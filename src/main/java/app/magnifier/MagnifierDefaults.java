/*
 * Holds two shared modifiers created once at class load. Each is a graphics layer whose
 * OffsetMeasurePolicy widens the area by DEFAULT_SIZE: direction 0 widens it vertically and
 * direction 1 horizontally.
 */
package app.magnifier;

import androidx.compose.ui.Modifier;
import app.core.ComposeUtils;

public abstract class MagnifierDefaults {
   public static final float DEFAULT_SIZE = 30.0F;
   public static final androidx.compose.ui.Modifier horizontalOffset;
   public static final androidx.compose.ui.Modifier verticalOffset;

   static {
      Modifier.Companion modifier = Modifier.Companion;
      verticalOffset = ComposeUtils.withGraphicsLayer(modifier, new OffsetMeasurePolicy(0));
      horizontalOffset = ComposeUtils.withGraphicsLayer(modifier, new OffsetMeasurePolicy(1));
   }
}
