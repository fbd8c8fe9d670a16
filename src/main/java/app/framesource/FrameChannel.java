/*
 * Receive channel of Unit values, so each element is a bare signal without data.
 */
package app.framesource;

import kotlinx.coroutines.channels.ReceiveChannel;

public interface FrameChannel extends ReceiveChannel<kotlin.Unit> {
}
