/*
 * Immutable width and height pair for the collapsed surface, compared and hashed by both values
 * and printed as Collapsed(...).
 */
package app.editor.render;

import app.format.StringFormatter;

public final class CollapsedSurfaceSize implements SurfaceSize {
   public final int surfaceWidth;
   public final int surfaceHeight;


   /**
    * Arguments are width then height, matching field order, unlike the padding-first
    * EditorSurfaceState constructors.
    */
   public CollapsedSurfaceSize(int var1, int var2) {
      this.surfaceWidth = var1;
      this.surfaceHeight = var2;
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
   public final boolean equals(Object var1) {
      if (this == var1) {
         return true;
      } else if (!(var1 instanceof CollapsedSurfaceSize)) {
         return false;
      } else {
         CollapsedSurfaceSize var2 = (CollapsedSurfaceSize)var1;
         if (this.surfaceWidth != var2.surfaceWidth) {
            return false;
         } else {
            return this.surfaceHeight == var2.surfaceHeight;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Example: width 2 and height 3 give 2*31 + 3 = 65, while width 3 and height 2 give 95, so
      // the two sizes stay distinct.
      return Integer.hashCode(this.surfaceHeight) + Integer.hashCode(this.surfaceWidth) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder var1 = new StringBuilder("Collapsed(surfaceWidth=");
      var1.append(this.surfaceWidth);
      var1.append(", surfaceHeight=");
      return StringFormatter.appendInt(var1, this.surfaceHeight, ")");
   }
}
