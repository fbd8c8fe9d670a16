/*
 * Settings action that carries a user, which may be null.
 */
package app.settings

import app.social.User

data class UpdateUser(val user: User?) : SettingsAction
