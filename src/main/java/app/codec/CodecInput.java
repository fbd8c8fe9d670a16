/*
 * Contract for feeding a codec: it supplies byte buffers, queues a filled one by index, size,
 * flags and time, or marks end of stream.
 */
package app.codec;

import app.coroutines4.ByteBufferProvider;

public interface CodecInput extends ByteBufferProvider {

	public abstract void queueInputBuffer(int index, int size, int flags, long time);

	public void signalEndOfStream();

}
