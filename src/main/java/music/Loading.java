/*
 * ProgressState holding a float progress. equals uses Float.compare, so NaN equals NaN and 0.0f
 * differs from -0.0f, which keeps equals consistent with Float.hashCode.
 */
package music;

import B.Y_2;

public final class Loading implements ProgressState {

   public final float progress;


   public Loading(float progress) {
      this.progress = progress;
   }

   @Override
   public boolean equals(Object obj) {
      boolean result = true;
      if(this != obj) {
         boolean isLoading = obj instanceof Loading;
         result = false;
         if(!isLoading) {
            return result;
         }

         float otherProgress = ((Loading)obj).progress;
         if(Float.compare(this.progress, otherProgress) != 0) {
            return result;
         }
      }

      // Reached only when obj is this same instance or a Loading whose progress compares equal.
      result = true;
      return result;
   }

   @Override
   public int hashCode() {
      return Float.hashCode(this.progress);
   }

   @Override
   public String toString() {
      return Y_2.q(new StringBuilder("Loading(progress="), this.progress, ")");
   }
}
