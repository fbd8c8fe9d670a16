/*
 * Carries a changed user; the state fold maps it to Authorized.
 */
package app.coroutine.flow

import app.social.User

data class UserUpdate(val user: User) : Marker
