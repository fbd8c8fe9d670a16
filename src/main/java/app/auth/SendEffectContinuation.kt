/*
 * Pushes a decoded frame onto the owner's startChannel from inside a coroutine.
 */
package app.auth

suspend fun sendEffect(owner: AppsFlyerTracker, event: DecodedFrame) {
    owner.startChannel.send(event)
}
