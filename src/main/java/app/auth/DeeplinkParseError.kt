/*
 * Carries the message describing why a deep link could not be parsed.
 */
package app.auth

data class DeeplinkParseError(val message: String)
