/*
 * Pairs a byte array with a mutable position: either a fresh zeroed buffer at 0, or an existing
 * array at a given offset.
 */
package app.codec.unicode;

public final class ByteCursor {

    public final byte[] bytes;

    public int position;

    public ByteCursor(int capacity) {
        this.bytes = new byte[capacity];
        this.position = 0;
    }

    public ByteCursor(int position, byte[] bytes) {
        this.bytes = bytes;
        this.position = position;
    }

}
