/*
 * Signed-in state; two instances are equal when their users are.
 */
package app.coroutine.flow

import app.social.User

internal data class Authorized(val user: User) : AuthState
