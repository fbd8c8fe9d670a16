/*
 * Suspends until the media loader's start call returns.
 */
package app.editor.action2

import media.MediaLoader

suspend fun controllerStartSuspend(controller: MediaLoader) {
   controller.start()
}
