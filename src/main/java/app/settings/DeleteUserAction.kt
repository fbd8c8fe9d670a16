/*
 * A settings effect that carries the user to delete, and prints itself as DeleteUser.
 */
package app.settings

import app.social.User

data class DeleteUserAction(val user: User) : SettingsEffect {
    override fun toString(): String = "DeleteUser(user=$user)"
}
