/*
 * Contract for draining a codec: it supplies a byte buffer and its MediaCodec.BufferInfo, then
 * releases the buffer with or without rendering.
 */
package app.codec;

import android.media.MediaCodec;

import app.coroutines4.ByteBufferProvider;

public interface CodecOutput extends ByteBufferProvider {

	public abstract MediaCodec.BufferInfo outputBufferInfo();

	public abstract void releaseOutputBuffer(boolean render);

}
