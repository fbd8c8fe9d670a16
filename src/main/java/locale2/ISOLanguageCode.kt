/*
 * Wraps a code string as an inline value class; the string stays private.
 */
package locale2

@JvmInline
public value class ISOLanguageCode(private val code: String)
