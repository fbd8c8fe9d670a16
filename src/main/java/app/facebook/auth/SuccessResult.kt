package app.facebook.auth

import facebooklogin.D_2

@JvmInline
internal value class SuccessResult(
    val result: D_2,
): Outcome {
    /**
     * Prints as Success(result=…) instead of the default SuccessResult(result=…) form.
     */
    override fun toString(): String = "Success(result=$result)"
}
