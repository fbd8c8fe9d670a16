package app.media12;

import mk.a_2;

public interface FrameCollector {
   /**
    * This is a suspending call: the result arrives through the continuation when it is not
    * returned directly.
    */
   Object next(a_2 continuation);
}
