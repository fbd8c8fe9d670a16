/*
 * Value type for the text instrument editor state: surface width and height, a horizontal padding
 * and an instrument height in dp, and a Dp link to the surface. Unlike the other
 * EditorSurfaceState types, its constructor takes width and height first. equals compares all five
 * fields, and hashCode and toString also add a constant true overlay flag that never differs
 * between instances.
 */
package app.editor.render;

import androidx.compose.ui.unit.Dp;
import app.format.StringFormatter;
import strings.HashUtils;

public final class TextInstrumentState implements EditorSurfaceState {
   public final int surfaceWidth;
   public final int surfaceHeight;
   public final float editorSurfaceHorizontalPadding;
   public final float instrumentHeight;
   /**
    * Held as a Dp object; equals calls its equals and hashCode reads its value, so it must not be
    * null.
    */
   public final Dp linkToSurface;


   public TextInstrumentState(int var1, int var2, float var3, float var4, Dp var5) {
      this.surfaceWidth = var1;
      this.surfaceHeight = var2;
      this.editorSurfaceHorizontalPadding = var3;
      this.instrumentHeight = var4;
      this.linkToSurface = var5;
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
      } else if (!(var1 instanceof TextInstrumentState)) {
         return false;
      } else {
         TextInstrumentState var2 = (TextInstrumentState)var1;
         if (this.surfaceWidth != var2.surfaceWidth) {
            return false;
         } else if (this.surfaceHeight != var2.surfaceHeight) {
            return false;
         } else if (!(Float.compare(this.editorSurfaceHorizontalPadding, var2.editorSurfaceHorizontalPadding) == 0)) {
            return false;
         } else if (!(Float.compare(this.instrumentHeight, var2.instrumentHeight) == 0)) {
            return false;
         } else {
            return this.linkToSurface.equals(var2.linkToSurface);
         }
      }
   }

   /**
    * Folds width, height, padding, instrument height and the link value in that order with
    * multiplier 31, then adds the hash of true; equal states therefore hash alike.
    */
   @Override
   public final int hashCode() {
      // the surface overlay is always shown in this state
      return HashUtils.mixFloat(
            this.linkToSurface.getValue(),
            HashUtils.mixFloat(
               this.instrumentHeight,
               HashUtils.mixFloat(
                  this.editorSurfaceHorizontalPadding,
                  StringFormatter.combineHash(this.surfaceHeight, Integer.hashCode(this.surfaceWidth) * 31, 31),
                  31
               ),
               31
            ),
            31
         )
         + Boolean.hashCode(true);
   }

   @Override
   public final String toString() {
      // Each dp float prints as the number plus .dp, e.g. 12.0.dp, or as Dp.Unspecified when NaN.
      String var1 = (Float.isNaN(this.editorSurfaceHorizontalPadding) ? "Dp.Unspecified" : this.editorSurfaceHorizontalPadding + ".dp");
      String var2 = (Float.isNaN(this.instrumentHeight) ? "Dp.Unspecified" : this.instrumentHeight + ".dp");
      StringBuilder var3 = new StringBuilder("TextInstrument(surfaceWidth=");
      var3.append(this.surfaceWidth);
      var3.append(", surfaceHeight=");
      StringFormatter.appendFields(var3, this.surfaceHeight, ", editorSurfaceHorizontalPadding=", var1, ", instrumentHeight=");
      var3.append(var2);
      var3.append(", linkToSurface=");
      // The link uses Dp's own toString, while the two float fields are formatted by hand above.
      var3.append(this.linkToSurface);
      // The fixed true flag matches the constant folded into hashCode.
      var3.append(", showSurfaceOverlay=true)");
      return var3.toString();
   }
}
