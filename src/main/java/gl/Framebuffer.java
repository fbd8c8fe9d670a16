/*
 * Immutable wrapper around an int framebuffer id, with equality and hashing by id and text built
 * through a static helper so raw ids can be described without a wrapper.
 */
package gl;

import strings.HashUtils;

public final class Framebuffer {
   public final int id;

   public Framebuffer(int id) {
      this.id = id;
   }

   public static final Framebuffer of(int value) {
      return new Framebuffer(value);
   }

   public static String describe(int id) {
      // The id text comes from GlConstants.framebufferIdString rather than a plain decimal, and
      // the result is wrapped as "Framebuffer(id=...)".
      return HashUtils.concat3("Framebuffer(id=", GlConstants.framebufferIdString(id), ")");
   }

   public int getId() {
      return this.id;
   }

   public boolean equals(Object other) {
      boolean result;
      if (other instanceof Framebuffer) {
         if (this.id == ((Framebuffer)other).id) {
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
      return Integer.hashCode(this.id);
   }

   public String toString() {
      // Delegates to describe so the wrapper and a raw id render identically.
      return describe(this.id);
   }
}
