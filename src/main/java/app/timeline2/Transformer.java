/*
 * Maps a Time state, given an Automatic source, to a resulting Time.
 */
package app.timeline2;

public interface Transformer {
   Time transform(Time state, Automatic source);
}
