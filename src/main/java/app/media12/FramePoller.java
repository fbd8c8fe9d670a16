package app.media12;

import mk.a_2;

public interface FramePoller {
   /**
    * This is a suspending call: the Object returned may be the suspension marker instead of a
    * result.
    */
   Object poll(a_2 continuation);
}
