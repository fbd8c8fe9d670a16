package app.reel.buffer

/**
 * What a decoded frame's data is (DataFrame.data): a codec output buffer ([ByteBufferCursor]), a
 * surface frame's timing ([DurationRecord]) or a plain byte buffer (app.buffer.storage.Buffer).
 */
interface ByteSource
