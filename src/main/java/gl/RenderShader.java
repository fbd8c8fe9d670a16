/*
 * Immutable pair of a shader id and a shader type, compared and hashed on both fields; toString
 * presents the id as a nested ShaderId label and the type through GlConstants.
 */
package gl;

import app.format.StringFormatter;

import strings.HashUtils;

public final class RenderShader {
   public final int shaderId;
   public final int shaderType;

   public RenderShader(int shaderId, int shaderType) {
      this.shaderId = shaderId;
      this.shaderType = shaderType;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RenderShader)) {
         return false;
      } else if (!(this.shaderId == ((RenderShader)other).shaderId)) {
         return false;
      } else {

         return this.shaderType == ((RenderShader)other).shaderType;
      }
   }

   public int hashCode() {
      // Example: id 2 and type 3 hash to 2*31 + 3 = 65; swapping them gives 3*31 + 2 = 95, so the
      // field order matters.
      return Integer.hashCode(this.shaderId) * 31 + Integer.hashCode(this.shaderType);
   }

   public String toString() {
      // The id is shown as "ShaderId(value=N)" while the type text comes from
      // GlConstants.shaderTypeString.
      return HashUtils.concat5("RenderShader(id=", StringFormatter.appendWithSuffix(new StringBuilder("ShaderId(value="), this.shaderId, ")"), ", type=", GlConstants.shaderTypeString(this.shaderType), ")");
   }
}
