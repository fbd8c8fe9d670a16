package app.reel.buffer;

import sources.ByteSource;

import kotlin.time.a_2;

/**
 * Plain holder with public mutable fields and no behaviour of its own.
 */
public final class DurationRecord implements ByteSource {
    public long timestamp;
    public a_2 elapsed;
}
