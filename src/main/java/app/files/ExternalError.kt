/*
 * Outcome that carries an error value of any type, null included.
 */
package app.files

data class ExternalError(val error: Any?) : Outcome
