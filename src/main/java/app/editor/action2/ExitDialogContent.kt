/*
 * Composes the editor's exit dialog together with the editor content beneath it. The dialog is
 * built from its two string labels. A fade shows the content only while nothing is processing and
 * no scene is open. When a scene exists, two remembered state setters are created once and passed
 * along with the current state, colours, sink, scope and loader to the scene display. Colour and
 * pending changes from the scene therefore go back into this class's state holders.
 */
package app.editor.action2

import animation.Fades
import app.dialog.ExitDialogs
import app.review.AppUtilsKt
import app.state.StateSetterLambda
import app.ui.ContentLambda
import app.ui4.DialogCallbacks
import callbacks.Callback
import com.landetia.android.app.R
import composables.ComposableLambdas
import graphics.ColorValue
import kotlinx.coroutines.CoroutineScope
import media.MediaLoader
import resources.Strings
import runtime.ComposerConstants
import runtime.MutableState2
import runtime.NodeComposer
import runtime.NodeComposerImpl
import runtime.ObservableState
import app.reel.sink.Sink

class ExitDialogContent(val dialogConfig: DialogCallbacks, val uiState: MutableState2<EditorState2>, val sinkState: ObservableState<Sink?>, val colorState: MutableState2<ColorValue>, val contentColorState: MutableState2<ColorValue?>, val scope: CoroutineScope, val controller: MediaLoader, val pendingState: MutableState2<Any?>) : Callback {
   override fun invoke(paddingValues: Any?, composer: Any?, changed: Any?): Any? {
      val composerNode = composer as NodeComposer
      val changedFlags = (changed as Number).toInt()
      // If the caller's flags carry no padding info (bits 6 clear), the padding value is compared
      // here. For example, flags 16 with unchanged padding give dirty 18, while changed padding
      // gives 20.
      val dirty = if ((changedFlags and 6) == 0) changedFlags or (if ((composerNode as NodeComposerImpl).changed(paddingValues)) 4 else 2) else changedFlags
      // Skipping requires bit 16 set, bit 2 set (padding unchanged) and bit 1 clear. With dirty 18
      // and a skipping composer, the whole body is skipped.
      if ((dirty and 0x13) == 18 && (composerNode as NodeComposerImpl).isSkipping()) {
         (composerNode as NodeComposerImpl).skipToGroupEnd()
      } else {
         val continueLabel = Strings.stringOf(R.string.exit_dialog_continue_action, composerNode)
         val exitLabel = Strings.stringOf(R.string.exit_dialog_exit_action, composerNode)
         ExitDialogs.exitDialog(dialogConfig, continueLabel, exitLabel, composerNode, 0, 0)
         // The content fades out while processing or while a scene is shown, and fades back in
         // once both are cleared.
         Fades.FadeVisibility(!uiState.value.isProcessing && uiState.value.scene == null, null,
               ComposableLambdas.rememberLambda(1743298340, ContentLambda(paddingValues, uiState, sinkState, 3), composerNode), composerNode, 384, 2)
         val scene = uiState.value.scene
         if (scene != null) {
            val state = uiState.value
            val color = colorState.value.value
            val contentColor = contentColorState.value
            val sink = sinkState.value
            val impl = composerNode as NodeComposerImpl
            impl.startReplaceGroup(-1966983971)
            var colorSetter = impl.rememberedValue()
            val empty = ComposerConstants.empty
            // There are no keys, so the colour setter is built on the first composition only and
            // reused afterwards.
            if (colorSetter === empty) {
               colorSetter = StateSetterLambda(colorState, contentColorState, 1)
               impl.updateRememberedValue(colorSetter)
            }
            val onColorChange = colorSetter as Function1<*, *>
            // ends the previous group, opens the next one and reads its remembered value
            var pendingSetter = androidx.datastore.preferences.protobuf.b0_2.f(-1966976829, impl, false)
            if (pendingSetter === empty) {
               pendingSetter = StateSetterLambda(pendingState, contentColorState, 2)
               impl.updateRememberedValue(pendingSetter)
            }
            val onPendingChange = pendingSetter as Function1<*, *>
            impl.endReplaceGroup()
            // The scene display receives the setters in the same order they were remembered:
            // colour first, then pending.
            AppUtilsKt.showScene(state, scene, color, contentColor, sink, scope, controller, onColorChange, onPendingChange, impl, 115343360)
         }
      }
      return Unit
   }
}
