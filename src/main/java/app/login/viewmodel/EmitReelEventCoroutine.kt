/*
 * Sends the Rectangle event through the view model's sendEvent.
 */
package app.login.viewmodel

import app.reel.sink.Sink

internal suspend fun emitReelEvent(sink: Sink, vm: EmailLoginViewModel) {
    vm.sendEvent(Rectangle)
}
