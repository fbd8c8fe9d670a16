/*
 * Handles a remove-background banner tap by tracking it in analytics and then sending an event
 * that carries the action's introShown flag.
 */
package app.ui

import app.analytics.events2.BannerEventType
import app.analytics.events2.MainScreenBannerTapped
import app.reel.sink.Sink

suspend fun BannerSendCoroutine(
    owner: ReelsViewModel,
    action: IntroAction,
    scope: Sink
) {
    // The cast throws unless the action is an OpenRemoveBgIntroShown.
    val introShown = (action as OpenRemoveBgIntroShown).introShown
    owner.apply {
        analytics.track(
            MainScreenBannerTapped(BannerEventType.RemoveBgBanner)
        )
    }
    owner.events.send(
        OpenRemoveBgWithFlag(introShown)
    )
}
