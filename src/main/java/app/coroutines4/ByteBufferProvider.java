/*
 * Contract for any object that can hand out a ByteBuffer on request.
 */
package app.coroutines4;

import java.nio.ByteBuffer;

public interface ByteBufferProvider {
    ByteBuffer getBuffer();
}
