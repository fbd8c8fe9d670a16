package app.login

/**
 * Wraps only a Rectangle; instances are equal when their rectangles are equal.
 */
internal data class Context internal constructor(val context: Rectangle) : ByteBufferResource
