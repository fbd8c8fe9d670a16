/*
 * Composes a full-size column that holds a preview box and then a further composable call, by
 * emitting layout nodes directly through the node composer. Each node follows the same order: read
 * the key hash and locals, materialize the modifier, start a reusable node, create or reuse it,
 * then set the measure policy, locals, key hash and modifier before its children. The four
 * callbacks handed to the final call are each remembered in their own group. Each is rebuilt only
 * when a captured input changes, so recompositions keep the same lambda instances.
 */
package app.editor.action2

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import app.callback2.SceneSession
import app.core.ComposeUtils
import app.lambdas.ClickLambda
import app.selection.SinkActionLambda
import app.transform.TransformLambda
import callbacks.Callback
import drawing.Borders
import graphics.ColorValue
import kotlinx.coroutines.CoroutineScope
import app.format.Arrangements
import layout.Boxes
import layout.Columns
import media.MediaLoader
import nodeutils.NodeUtils
import runtime.ComposerConstants
import runtime.MutableState2
import runtime.NodeComposer
import runtime.NodeComposerImpl
import runtime.Updaters
import shapes.Shapes
import app.reel.sink.Sink
import theme.Palette
import app.ui.nav.Alignments
import uinode.NodeOps

class AssetPreviewOverlay(val state: EditorState2, val sink: Sink, val onSelect: (ColorValue) -> kotlin.Unit, val backgroundColor: kotlin.Long, val scope: kotlinx.coroutines.CoroutineScope, val controller: MediaLoader, val onSinkEvent: (Any?) -> kotlin.Unit, val handlerState: MutableState2<SceneSession?>, val selectedState: MutableState2<Any?>) : Callback {
   override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
      // Only the second argument is read. It is the composer that every node and remembered value
      // below goes through.
      val composer = p2 as NodeComposer
      val modifier = Modifier
      val fillMaxSize = Modifier.fillMaxSize()

      // Column node filling the available space
      val columnPolicy = Columns.measurePolicy(Arrangements.top, Alignments.horizontalStart, composer, 0)
      val impl = composer as NodeComposerImpl
      val columnKeyHash = impl.compoundKeyHash
      val columnLocals = impl.currentCompositionLocalMap
      val columnModifier = ComposeUtils.materialize(composer, fillMaxSize)
      val constructor = NodeOps.constructor
      impl.startReusableNode()
      // On first composition there is no node in this slot yet, so one is created. Later passes
      // reuse the node already there.
      if (impl.inserting) {
         impl.createNode(constructor)
      } else {
         impl.useNode()
      }
      val setMeasurePolicy = NodeOps.setMeasurePolicy
      Updaters.set(composer, columnPolicy, setMeasurePolicy)
      val setLocals = NodeOps.setLocals
      Updaters.set(composer, columnLocals, setLocals)
      val setKeyHash = NodeOps.setKeyHash
      // The key hash is written only for a new node or when it differs from the value remembered
      // in the slot. An unchanged hash costs no update.
      if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
         NodeUtils.applyKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
      }
      val setModifier = NodeOps.setModifier
      Updaters.set(composer, columnModifier, setModifier)

      // Box holding the preview
      val boxModifier = androidx.compose.foundation.layout.a_2.k(modifier.fillMaxWidth(1.0f).fillMaxHeight(0.6f), 20f, 8f)
      val boxPolicy = Boxes.measurePolicy(Alignments.boxDefault, false)
      val boxKeyHash = impl.compoundKeyHash
      val boxLocals = impl.currentCompositionLocalMap
      val materializedBox = ComposeUtils.materialize(composer, boxModifier)
      impl.startReusableNode()
      if (impl.inserting) {
         impl.createNode(constructor)
      } else {
         impl.useNode()
      }
      Updaters.set(composer, boxPolicy, setMeasurePolicy)
      Updaters.set(composer, boxLocals, setLocals)
      if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
         NodeUtils.applyKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
      }
      Updaters.set(composer, materializedBox, setModifier)
      // The session is read once per composition. When it is null the box is still emitted, but it
      // stays empty.
      val handler = handlerState.value
      // The conditional preview sits in its own group, so the remembered values read after it line
      // up whether or not a session exists.
      impl.startReplaceGroup(579675703)
      if (handler != null) {
         val previewModifier = androidx.compose.foundation.layout.a_2.j(modifier, 4f).wrapContentSize()
         val borderColor = Palette.border
         // The same 12-unit rounded shape is used for both the 1-unit border and the clip, so the
         // border and the clipped content share one outline.
         val cornerRadius = 12f
         kotlin.jvm.internal.q_2.s(handler, ComposeUtils.clip(Borders.border(previewModifier, 1f, borderColor, Shapes.rounded(cornerRadius)), Shapes.rounded(cornerRadius)), composer, 0)
      }
      impl.endReplaceGroup()
      // This closes the box only. The column stays open, so the following call composes into the
      // column below the box.
      impl.endNode()

      impl.startReplaceGroup(-81654999)
      val sinkChanged = impl.changedInstance(sink)
      var transformValue = impl.rememberedValue()
      val empty = ComposerConstants.empty
      // The sentinel means nothing has been remembered in this slot yet. The lambda is then built
      // on first composition, and rebuilt whenever sink is a different instance.
      if (sinkChanged || transformValue === empty) {
         transformValue = TransformLambda(2, sink, selectedState)
         impl.updateRememberedValue(transformValue)
      }
      val onTransform = transformValue as Function2<*, *, *>
      impl.endReplaceGroup()

      impl.startReplaceGroup(-81648551)
      // Non-short-circuit or runs every comparison, so each of the four inputs is checked even
      // after one has already changed.
      val selectChanged = impl.changed(onSelect) or impl.changedLong(backgroundColor) or impl.changedInstance(scope) or impl.changedInstance(controller)
      var selectValue = impl.rememberedValue()
      if (selectChanged || selectValue === empty) {
         selectValue = ColorSelectAction(onSelect, backgroundColor, scope, controller)
         impl.updateRememberedValue(selectValue)
      }
      val onColorSelect = selectValue as Function0<*>
      impl.endReplaceGroup()

      impl.startReplaceGroup(-81641743)
      val sinkEventChanged = impl.changed(onSinkEvent) or impl.changedInstance(sink)
      var sinkEventValue = impl.rememberedValue()
      if (sinkEventChanged || sinkEventValue === empty) {
         sinkEventValue = SinkActionLambda(3, onSinkEvent, sink)
         impl.updateRememberedValue(sinkEventValue)
      }
      val onSinkAction = sinkEventValue as Function2<*, *, *>
      impl.endReplaceGroup()

      impl.startReplaceGroup(-81635106)
      val resetSinkChanged = impl.changedInstance(sink)
      var resetValue = impl.rememberedValue()
      // The reset lambda is keyed on sink alone. A new sink instance rebuilds it, while changes in
      // the two state holders do not.
      if (resetSinkChanged || resetValue === empty) {
         resetValue = ClickLambda(handlerState, sink, selectedState)
         impl.updateRememberedValue(resetValue)
      }
      val onReset = resetValue as Function0<*>
      impl.endReplaceGroup()

      android.support.v4.media.session.b_2.g(state, onTransform, onColorSelect, onSinkAction, onReset, composer, 0)
      // This closes the column opened at the top, after both the box and the final call.
      impl.endNode()
      return Unit
   }
}
