/*
 * Suspends until the media loader's dispatch call returns.
 */
package app.editor.action2

import media.MediaLoader

suspend fun controllerDispatchSuspend(controller: MediaLoader) {
   controller.dispatch()
}
