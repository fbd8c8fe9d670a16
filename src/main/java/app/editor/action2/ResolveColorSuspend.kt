/*
 * Submits a scene colour to the current session, falling back when none is given. A null colour
 * with fallback F sends toArgbColor(F), and nothing is sent while no session is set.
 */
package app.editor.action2

import app.callback2.SceneSession
import app.core.ComposeUtils
import graphics.ColorValue
import runtime.MutableState2

suspend fun resolveColorSuspend(color: ColorValue?, fallbackColor: Long, handlerState: MutableState2<SceneSession?>) {
   val resolved = color?.value ?: fallbackColor
   handlerState.value?.submitScene(ComposeUtils.toArgbColor(resolved))
}
