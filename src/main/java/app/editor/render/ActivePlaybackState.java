/*
 * Value type for an editor surface state holding integer width and height plus a horizontal
 * padding in dp, with value-based equals, hashCode and toString. It implements EditorSurfaceState
 * like MainMenuState and TextInstrumentState, but its text has no overlay flag.
 */
package app.editor.render;

import androidx.compose.ui.unit.Dp;
import app.format.StringFormatter;

public final class ActivePlaybackState implements EditorSurfaceState {
   public final int surfaceWidth;
   public final int surfaceHeight;
   public final float editorSurfaceHorizontalPadding;


   /**
    * Argument order differs from field order: padding comes first, then width, then height.
    */
   public ActivePlaybackState(float var1, int var2, int var3) {
      this.surfaceWidth = var2;
      this.surfaceHeight = var3;
      this.editorSurfaceHorizontalPadding = var1;
   }

   @Override
   public final int getSurfaceWidth() {
      return this.surfaceWidth;
   }

   @Override
   public final int getSurfaceHeight() {
      return this.surfaceHeight;
   }

   @Override
   public final float getEditorSurfaceHorizontalPadding() {
      return this.editorSurfaceHorizontalPadding;
   }

   @Override
   public final boolean equals(Object var1) {
      if (this == var1) {
         return true;
      } else if (!(var1 instanceof ActivePlaybackState)) {
         return false;
      } else {
         ActivePlaybackState var2 = (ActivePlaybackState)var1;
         if (this.surfaceWidth != var2.surfaceWidth) {
            return false;
         } else if (this.surfaceHeight != var2.surfaceHeight) {
            return false;
         } else {
            // Float.compare treats two NaN paddings (printed as Dp.Unspecified) as equal and 0.0
            // and -0.0 as different, matching Float.hashCode.
            return (Float.compare(this.editorSurfaceHorizontalPadding, var2.editorSurfaceHorizontalPadding) == 0);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Width is scaled by 31 and combined with height through combineHash, then the padding hash
      // is added, so every field compared in equals feeds the hash.
      return Float.hashCode(this.editorSurfaceHorizontalPadding) + StringFormatter.combineHash(this.surfaceHeight, Integer.hashCode(this.surfaceWidth) * 31, 31);
   }

   @Override
   public final String toString() {
      // NaN padding prints as Dp.Unspecified; any other value such as 16.0 prints as 16.0.dp.
      String var1 = (Float.isNaN(this.editorSurfaceHorizontalPadding) ? "Dp.Unspecified" : this.editorSurfaceHorizontalPadding + ".dp");
      StringBuilder var2 = new StringBuilder("ActivePlayback(surfaceWidth=");
      var2.append(this.surfaceWidth);
      var2.append(", surfaceHeight=");
      var2.append(this.surfaceHeight);
      var2.append(", editorSurfaceHorizontalPadding=");
      var2.append(var1);
      var2.append(")");
      return var2.toString();
   }
}
