package gl;

import app.format.StringFormatter;

/**
 * Value wrapper for an int texture id; equality and hash depend only on that int.
 */
public final class TextureId {
   public final int value;

   public TextureId(int value) {
      this.value = value;
   }

   public boolean equals(Object other) {
      boolean result;
      if (other instanceof TextureId) {
         if (this.value == ((TextureId)other).value) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   public int hashCode() {
      return Integer.hashCode(this.value);
   }

   public String toString() {
      return StringFormatter.appendWithSuffix(new StringBuilder("TextureId(value="), this.value, ")");
   }
}
