/*
 * Drives a MediaLoader one way or the other: run starts it when constructed with true and stops it
 * otherwise.
 */
package app.gallery

import media.MediaLoader

class BooleanDispatchJob(
    shouldLoad: Boolean,
    permissionLauncher: MediaLoader
) {
    private val enabled = shouldLoad
    private val loader = permissionLauncher

    suspend fun run() {
        if (enabled) {
            loader.start()
        } else {
            loader.stop()
        }
    }
}
