package app.timeline2;

import app.ids.IdSource;

public interface Processor extends IdSource {
   /**
    * Same instance as ClassKey.KEY, so identity comparisons against it match.
    */
   ClassKey DEFAULT_KEY = ClassKey.KEY;

   Time process(Time state);

   /** A time source holds nothing to free. */
   @Override
   default void release() {
   }
}
