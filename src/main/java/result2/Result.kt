/*
 * Pairs a url with a byte count.
 */
package result2

data class Result(val url: String, val bytes: Long)
