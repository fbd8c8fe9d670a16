/*
 * Shows a colour picker when the sheet is visible and composes nothing otherwise. The menu
 * callback is remembered once. The dismiss callback is rebuilt only when the scope or loader
 * instance changes, so recompositions hand the picker stable lambdas.
 */
package app.editor.action2

import app.lambdas.ClickLambda
import app.support.AppUtils
import app.ui.MenuLambda
import callbacks.Callback
import graphics.ColorValue
import kotlinx.coroutines.CoroutineScope
import media.MediaLoader
import runtime.ComposerConstants
import runtime.MutableState2
import runtime.NodeComposer
import runtime.NodeComposerImpl
import runtime.ObservableState

class ModalSheetContent(val sheetVisible: MutableState2<Boolean>, val colorState: MutableState2<ColorValue>, val scope: kotlinx.coroutines.CoroutineScope, val controller: MediaLoader, val selectedState: MutableState2<Any?>, val pickedState: ObservableState<*>) : Callback {
   override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
      val composer = p2 as NodeComposer
      val changed = (p3 as Number).toInt()
      // Skipping requires bit 16 set and bit 1 clear. For example, flags 16 on a skipping composer
      // skip the body, while flags 17 do not.
      if ((changed and 0x11) == 16 && (composer as NodeComposerImpl).isSkipping()) {
         (composer as NodeComposerImpl).skipToGroupEnd()
      } else if (sheetVisible.value) {
         val selected = colorState.value.value
         val impl = composer as NodeComposerImpl
         impl.startReplaceGroup(-364172801)
         var menuValue = impl.rememberedValue()
         val empty = ComposerConstants.empty
         if (menuValue === empty) {
            menuValue = MenuLambda(colorState, selectedState, pickedState)
            impl.updateRememberedValue(menuValue)
         }
         val onMenu = menuValue as Function2<*, *, *>
         impl.endReplaceGroup()
         impl.startReplaceGroup(-364156048)
         // Both instance checks run because of non-short-circuit or. Either a new scope or a new
         // loader rebuilds the dismiss lambda.
         val controllerChanged = impl.changedInstance(scope) or impl.changedInstance(controller)
         var dismissValue = impl.rememberedValue()
         if (controllerChanged || dismissValue === empty) {
            dismissValue = ClickLambda(scope, selectedState, controller, 2)
            impl.updateRememberedValue(dismissValue)
         }
         val onDismiss = dismissValue as Function0<*>
         impl.endReplaceGroup()
         AppUtils.colorPicker(selected, onMenu, onDismiss, impl, 390)
      }
      return Unit
   }
}
