/*
 * Emits a SignIn effect for the Settings context with no custom sign-in message.
 */
package app.settings

import app.analytics.events2.ScreenContext

suspend fun ProfileViewModel.openSettingsCoroutine() {
    sendEffect(SignIn(messageSignIn = null, context = ScreenContext.Settings))
}
