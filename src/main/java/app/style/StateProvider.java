/*
 * Contract for objects that expose their current state as a Sink.
 */
package app.style;

import app.reel.sink.Sink;

public interface StateProvider
{
	Sink state();
}
