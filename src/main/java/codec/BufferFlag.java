/*
 * Wraps an int flag and exposes it through ValueProvider; equality, hashing and printing all
 * depend only on that int.
 */
package codec;

import app.values.ValueProvider;

public final class BufferFlag implements ValueProvider {

    public final int value;

    public BufferFlag(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any other type, null included, is unequal, so a flag never equals a plain Integer.
        if (!(other instanceof BufferFlag)) {
            return false;
        }
        return value == ((BufferFlag) other).value;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        // The printed name is CodecBufferFlag, not the class name; for example, value 4 prints
        // CodecBufferFlag(value=4).
        StringBuilder sb = new StringBuilder("CodecBufferFlag(value=");
        sb.append(value);
        sb.append(')');
        return sb.toString();
    }
}
