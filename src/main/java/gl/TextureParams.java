/*
 * Immutable set of four texture parameters, namely magnification and minification filters and the
 * S and T wrap modes, with a no-argument constructor supplying defaults; equality goes through
 * GlConstants helpers for all but the mag filter.
 */
package gl;

import app.format.StringFormatter;

public final class TextureParams {
   public final int magFilter;
   public final int minFilter;
   public final int wrapS;
   public final int wrapT;

   public TextureParams() {
      // Defaults: magFilter 1, minFilter 1, wrapS 0, wrapT 0.
      this(1, 1, 0, 0);
   }

   public TextureParams(int magFilter, int minFilter, int wrapS, int wrapT) {
      this.magFilter = magFilter;
      this.minFilter = minFilter;
      this.wrapS = wrapS;
      this.wrapT = wrapT;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TextureParams)) {
         return false;
      } else {
         // Only magFilter is compared with ==; minFilter goes through GlConstants.hasFlag and both
         // wrap fields through hasMask, evaluated left to right and stopping at the first false.
         if (this.magFilter == ((TextureParams)other).magFilter && GlConstants.hasFlag(this.minFilter, ((TextureParams)other).minFilter) && GlConstants.hasMask(this.wrapS, ((TextureParams)other).wrapS)) {

            // Reached only when the first three checks pass, so wrapT alone decides the result
            // here.
            return GlConstants.hasMask(this.wrapT, ((TextureParams)other).wrapT);
         } else {
            return false;

         }
      }
   }

   public int hashCode() {
      // Hashes the four raw field values in declaration order: magFilter times 31, then minFilter
      // and wrapS through hashStep, and wrapT added last.
      int hash = Integer.hashCode(this.magFilter) * 31;
      hash = StringFormatter.hashStep(this.minFilter, hash, 31);
      hash = StringFormatter.hashStep(this.wrapS, hash, 31);
      return Integer.hashCode(this.wrapT) + hash;
   }

   public String toString() {
      // The filters print as their raw values under TextureMagParam and TextureMinParam labels,
      // while the wrap modes below use GlConstants.wrapParamString.
      String magFilterText = StringFormatter.appendWithSuffix(new StringBuilder("TextureMagParam(value="), this.magFilter, ")");
      String minFilterText = StringFormatter.appendWithSuffix(new StringBuilder("TextureMinParam(value="), this.minFilter, ")");
      String wrapSText = GlConstants.wrapParamString(this.wrapS);
      String wrapTText = GlConstants.wrapParamString(this.wrapT);
      return new StringBuilder("TextureParams(magFilter=").append(magFilterText).append(", minFilter=").append(minFilterText).append(", wrapS=").append(wrapSText).append(", wrapT=")
              .append(wrapTText).append(")").toString();
   }
}
