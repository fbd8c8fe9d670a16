/*
 * Wraps an okio BufferedSink as a data-class value for writing.
 */
package app.codec3

data class OkioBufferWriter(public val sink: okio.BufferedSink)
