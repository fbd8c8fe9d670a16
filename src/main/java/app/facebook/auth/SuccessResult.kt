/*
 * Wraps a successful Facebook LoginResult as an Outcome, printed as Success(...).
 */
package app.facebook.auth

import com.facebook.login.LoginResult

@JvmInline
internal value class SuccessResult(
    val result: LoginResult,
): Outcome {
    override fun toString(): String = "Success(result=$result)"
}
