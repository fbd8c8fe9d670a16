/*
 * Describes the WebP image type as a type and subtype pair; WEBP is the shared instance.
 */
package image;

public final class WebP {
   public final String type;
   public final String subtype;
   public static final WebP WEBP = new WebP("webp", "webp");

   public WebP(String type, String subtype) {
      this.type = type;
      this.subtype = subtype;
   }

   @Override
   public boolean equals(Object other) {
      // Any two WebP objects compare equal whatever their type and subtype, which matches the
      // constant hash code below.
      if (this == other) {
         return true;
      } else if (!(other instanceof WebP)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return 535963221;
   }

   @Override
   public String toString() {
      return "WebP";
   }
}
