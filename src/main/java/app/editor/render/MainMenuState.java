/*
 * Value type for the main menu editor state: integer width and height plus a horizontal padding in
 * dp. Its hash and text include a constant true overlay flag; since it never varies, equals can
 * ignore it and still agree with hashCode.
 */
package app.editor.render;

import androidx.compose.ui.unit.Dp;
import app.format.StringFormatter;
import strings.HashUtils;

public final class MainMenuState implements EditorSurfaceState {
   public final int surfaceWidth;
   public final int surfaceHeight;
   public final float editorSurfaceHorizontalPadding;


   /**
    * Padding is the first argument, then width and height, unlike field order.
    */
   public MainMenuState(float var1, int var2, int var3) {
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
      } else if (!(var1 instanceof MainMenuState)) {
         return false;
      } else {
         MainMenuState var2 = (MainMenuState)var1;
         if (this.surfaceWidth != var2.surfaceWidth) {
            return false;
         } else if (this.surfaceHeight != var2.surfaceHeight) {
            return false;
         } else {
            // Float.compare treats NaN paddings as equal, so two Dp.Unspecified states match.
            return (Float.compare(this.editorSurfaceHorizontalPadding, var2.editorSurfaceHorizontalPadding) == 0);
         }
      }
   }

   /**
    * Width times 31 is combined with height, mixInt folds in the constant true, and the padding
    * hash is added last.
    */
   @Override
   public final int hashCode() {
      // the surface overlay is always shown in this state
      return HashUtils.mixInt(StringFormatter.combineHash(this.surfaceHeight, Integer.hashCode(this.surfaceWidth) * 31, 31), 31, true)
         + Float.hashCode(this.editorSurfaceHorizontalPadding);
   }

   @Override
   public final String toString() {
      // Example: padding 8.0 prints as 8.0.dp, and NaN prints as Dp.Unspecified.
      String var1 = (Float.isNaN(this.editorSurfaceHorizontalPadding) ? "Dp.Unspecified" : this.editorSurfaceHorizontalPadding + ".dp");
      StringBuilder var2 = new StringBuilder("MainMenu(surfaceWidth=");
      var2.append(this.surfaceWidth);
      var2.append(", surfaceHeight=");
      var2.append(this.surfaceHeight);
      // The flag is written as a fixed true, the same constant used in hashCode.
      var2.append(", showSurfaceOverlay=true, editorSurfaceHorizontalPadding=");
      var2.append(var1);
      var2.append(")");
      return var2.toString();
   }
}
