/*
 * ByteSource that carries a mutable timestamp and an elapsed Duration and has no behaviour.
 */
package app.reel.buffer;



public final class DurationRecord implements ByteSource {
    public long timestamp;
    public kotlin.time.Duration elapsed;
}
