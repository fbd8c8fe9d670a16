package app.facebook.auth

import D5.r_2

@JvmInline
internal value class ErrorResult(
    val error: r_2,
): Outcome {
    /**
     * Prints as Error(error=…) instead of the default ErrorResult(error=…) form.
     */
    override fun toString(): String = "Error(error=$error)"
}
