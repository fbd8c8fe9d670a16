/*
 * Immutable BufferTracker carrying a page number. Equality and hash depend only on that int, so
 * two instances with page 3 are equal and hash alike.
 */
package app.onboarding.analyzing;

public final class PageChanged implements BufferTracker {

   public final int page;


   public PageChanged(int page) {
      this.page = page;
   }

   @Override
   public boolean equals(Object obj) {
      boolean result = true;
      // The same instance short-circuits to true without comparing pages.
      if(this != obj) {
         if(!(obj instanceof PageChanged)) {
            return false;
         }

         int page = this.page;
         int otherPage = ((PageChanged)obj).page;
         if(page != otherPage) {
            return false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.page);
   }

   @Override
   public String toString() {
      return "PageChanged(page=" + this.page + ")";
   }
}
