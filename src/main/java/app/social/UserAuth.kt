/*
 * Pairs token with refreshToken, both wrapped as LiftUserToken, with data-class equality and copy.
 */
package app.social

data class UserAuth(
    val token: LiftUserToken,
    val refreshToken: LiftUserToken
)
