/*
 * Resource key singleton keyed by its own class. Any two instances compare equal and share a fixed
 * hash code and name. As an IdSource, nextId returns the id inherited from ResourceKey and release
 * does nothing.
 */
package app.playback2;

import app.ids.IdSource;
import resources.ResourceKey;

public final class ShowOnlyVideoPreviews extends ResourceKey implements IdSource {
   public static final ShowOnlyVideoPreviews instance = new ShowOnlyVideoPreviews(ShowOnlyVideoPreviews.class);

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Only the type is tested; no field is compared.
         return !(other instanceof ShowOnlyVideoPreviews) ? false : true;
      }
   }

   public final int hashCode() {
      return 710494382;
   }

   @Override
   public final int nextId() {
      return this.id;
   }

   @Override
   public final void release() {
   }

   public final String toString() {
      return "ShowOnlyVideoPreviews";
   }

   public ShowOnlyVideoPreviews(Class type) {
      super(type);
   }
}
