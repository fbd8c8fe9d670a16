package app.media12;

import mk.a_2;

/**
 * Joins the polling and collecting contracts. All three members take a continuation, so each is a
 * suspending call.
 */
public interface FrameSource extends FramePoller, FrameCollector {
   Object readFrame(a_2 continuation);
}
