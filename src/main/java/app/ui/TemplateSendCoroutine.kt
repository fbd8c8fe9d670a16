package app.ui

import app.reel.sink.Sink

suspend fun TemplateSendCoroutine(
    owner: ReelsViewModel,
    action: IntroAction,
    scope: Sink
) {
    // The action must be OpenReels, otherwise the cast throws.
    owner.events.send(OpenReels2((action as OpenReels).selected, action.ids, action.categoryName))
}
