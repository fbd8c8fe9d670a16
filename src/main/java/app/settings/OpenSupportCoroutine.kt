/*
 * Tracks SupportOpened, then opens the support help-center page in the browser.
 */
package app.settings

import events.SettingsFaqPressed as SupportOpened

suspend fun ProfileViewModel.openSupportCoroutine() {
    analytics.track(SupportOpened)
    browserManager.open("https://support.site.example/hc/en-us")
}
