/*
 * Mutable holder for a header, payload and trailer mode; all three fields start null.
 */
package app.codec3;

public final class MessageParts {
    public ByteOrderMode header;
    public FixedWidthMode payload;
    public TrailingBytesPolicy trailer;
}
