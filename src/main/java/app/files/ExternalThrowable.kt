/*
 * Outcome that carries a Throwable, kept as the wrapped value.
 */
package app.files

data class ExternalThrowable(val throwable: Throwable) : Outcome
