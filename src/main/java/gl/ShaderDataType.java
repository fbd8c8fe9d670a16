/*
 * Immutable size and element-count pair describing a shader data type, compared and hashed on both
 * fields, with a singleton Companion nested inside.
 */
package gl;

import app.format.StringFormatter;

public final class ShaderDataType {
   /**
    * Built once when the class loads; the private Companion constructor keeps this the only
    * instance.
    */
   public static final Companion Companion = new Companion();
   public final int size;
   public final int elementCount;

   public ShaderDataType(int size, int elementCount) {
      this.size = size;
      this.elementCount = elementCount;
   }

   public int getElementCount() {
      return this.elementCount;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShaderDataType)) {
         return false;
      } else {
         // Size is compared first, and a mismatch returns false before the element count is read.
         if (this.size == ((ShaderDataType)other).size) {

         } else {
            return false;

         }

         if (this.elementCount == ((ShaderDataType)other).elementCount) {

            return true;
         } else {
            return false;
         }
      }
   }

   public int hashCode() {
      // Example: size 4 with elementCount 3 hashes to 4*31 + 3 = 127.
      return Integer.hashCode(this.size) * 31 + Integer.hashCode(this.elementCount);
   }

   public String toString() {
      return StringFormatter.appendWithSuffix(new StringBuilder("ShaderDataType(size=").append(this.size).append(", elementCount="), this.elementCount, ")");
   }

   /** The companion that GlConstants' layout checks extend. */
   public static final class Companion {
      private Companion() {
      }
   }
}
