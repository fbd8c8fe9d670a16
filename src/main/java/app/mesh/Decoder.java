/*
 * Source of frame data: it reports a capacity, yields the next frame's ShaderDataType, and copies
 * data into a ByteBuffer using two int arguments.
 */
package app.mesh;

import gl.ShaderDataType;
import java.nio.ByteBuffer;

public interface Decoder {
    int capacity();

    ShaderDataType nextFrame();

    void readInto(ByteBuffer byteBuffer, int i, int i2);
}
