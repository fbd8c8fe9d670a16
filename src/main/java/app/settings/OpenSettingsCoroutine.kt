package app.settings

import app.navigation.NavigationTarget

suspend fun ProfileViewModel.openSettingsCoroutine() {
    // Posts a sign-in effect with no message and Settings as destination.
    post(SignIn(messageId = null, navigateTo = NavigationTarget.Settings))
}
