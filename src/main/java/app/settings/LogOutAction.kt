package app.settings

import app.social.User

data class LogOutAction(val user: User) : SettingsEffect {
    /**
     * Overrides the data-class default so the text reads LogOut, not LogOutAction.
     */
    override fun toString(): String = "LogOut(user=$user)"

    /** The profile section's log-out item sends this (SettingsMenu): the user is taken from the state. */
    companion object : SettingsAction
}
