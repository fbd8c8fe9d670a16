package app.ui

import app.reel.sink.Sink

suspend fun TemplateSendCoroutine(
    owner: ReelsViewModel,
    action: IntroAction,
    scope: Sink
) {
    // The action must be OpenReelsClicked, otherwise the cast throws.
    owner.events.send(OpenReels((action as OpenReelsClicked).selected, action.ids, action.categoryName))
}
