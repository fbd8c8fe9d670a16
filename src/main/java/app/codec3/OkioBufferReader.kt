/*
 * Wraps an okio BufferedSource as a data-class value for reading.
 */
package app.codec3

data class OkioBufferReader(public val source: okio.BufferedSource)
