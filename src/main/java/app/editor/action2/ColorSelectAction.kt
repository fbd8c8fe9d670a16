/*
 * A click action that first reports its stored colour as a ColorValue. It then launches the
 * loader's dispatch in the given scope without waiting for it to finish.
 */
package app.editor.action2

import graphics.ColorValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import media.MediaLoader

class ColorSelectAction(val onColorSelected: (ColorValue) -> kotlin.Unit, val color: kotlin.Long, val scope: CoroutineScope, val controller: MediaLoader) : () -> kotlin.Unit {
   override fun invoke() {
      onColorSelected(ColorValue(color))
      scope.launch {
         controller.dispatch()
      }
   }
}
