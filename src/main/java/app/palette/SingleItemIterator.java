/*
 * Iterator over a single item that is always returned as the element, whatever the position;
 * InsetState supplies the index and the hasNext and hasPrevious bounds checks, and this class only
 * moves the index and hands back the item.
 */
package app.palette;

import java.util.NoSuchElementException;

public final class SingleItemIterator extends InsetState {
   public final Object item;

   public SingleItemIterator(Object item, int start) {
      // The start position goes to InsetState unchanged, along with the fixed arguments 1 and 0.
      super(start, 1, 0);
      this.item = item;
   }

   @Override
   public Object next() {
      // The bounds check must run before the index moves, so a failed call leaves the position
      // untouched.
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         this.index += 1;
         return this.item;
      }
   }

   @Override
   public Object previous() {
      if (!this.hasPrevious()) {
         throw new NoSuchElementException();
      } else {
         // Steps back by one, mirroring next, so that alternating next and previous calls keep
         // returning the same item.
         this.index += -1;
         return this.item;
      }
   }
}
