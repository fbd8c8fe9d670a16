/*
 * Wraps a failed Facebook login as an Outcome, printed as Error(...).
 */
package app.facebook.auth

import com.facebook.FacebookException

@JvmInline
internal value class ErrorResult(
    val error: FacebookException,
): Outcome {
    override fun toString(): String = "Error(error=$error)"
}
