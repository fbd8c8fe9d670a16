/*
 * Holds one shared zero-capacity direct ByteBuffer for any caller that needs an empty buffer.
 */
package app.buffer;

import java.nio.ByteBuffer;

public abstract class EmptyBuffers {
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0);
}
