package app.templates

import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.analytics.events2.Analytics
import app.analytics.events2.TabCategoryAdded
import app.data.ExportInfo
import app.editor.render.CollapsedSurfaceSize
import app.editor5.EditorAction
import app.editor5.EditorViewModel
import app.editor5.MusicChanged
import app.editor5.NewText
import app.editor5.OpenTextOverlay
import app.ui4.ConfirmDialogController
import events.TextAdded
import export.AnimationDescription
import export.ExportDescription
import kotlinx.coroutines.CoroutineScope
import music.MusicTrack

/**
 * One callable serving ten bodies: kind picks the body and fixes how the three captured values and
 * the argument are cast, and a wrong pairing of kind and captures fails with ClassCastException
 * when invoked. Kind 0 (a GIF preview's export description), 3 (the collapsed surface's constraints), 7 (the text
 * dialog's confirmed text), 8 (the music picker's track) and the else branch (a text overlay's result) are built here;
 * the others stand in DispatchLambdaRoles.kt.
 */
class DispatchLambda(val captured1: Any?, val captured2: Any?, val captured3: Any?, val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> createExport(captured1 as ExportInfo, captured2 as CoroutineScope, captured3 as AnimationDescription, (p1 as Context))
      3 -> constrainCollapsedSurface((p1 as ConstrainScope), captured1 as ConstrainedLayoutReference, captured2 as ConstrainedLayoutReference, captured3 as CollapsedSurfaceSize)
      7 -> onTextEntered(captured1 as ConfirmDialogController, captured2 as Analytics, captured3 as T.e0_2<*>, (p1 as String?))
      8 -> onMusicSelected(captured1 as Analytics, captured2 as EditorViewModel, captured3 as T.e0_2<*>, (p1 as MusicTrack?))
      // Kinds 1, 2 and 4 to 6 stand in DispatchLambdaRoles.kt (not built yet: README).
      else -> onTextResult((p1 as String?), captured1 as ConfirmDialogController, captured2 as EditorAction, captured3 as Analytics)
    }

  private fun createExport(
    exportInfo: ExportInfo,
    scope: CoroutineScope,
    description: AnimationDescription,
    context: Context
  ): Any? =
    exportInfo.exportDescriptionFactory.invoke(scope, context, description) as ExportDescription

  private fun constrainCollapsedSurface(
    constrainScope: ConstrainScope,
    above: ConstrainedLayoutReference,
    below: ConstrainedLayoutReference,
    size: CollapsedSurfaceSize
  ): Any? {
    f1.i_2.a(constrainScope.top, above.bottom, 30f, 4)
    f1.i_2.a(constrainScope.bottom, below.top, 40f, 4)
    val parent = constrainScope.parent
    val parentStart = parent.start
    val horizontalMargin = 38f
    f1.i_2.b(constrainScope.start, parentStart, horizontalMargin, 4)
    val parentEnd = parent.end
    f1.i_2.b(constrainScope.end, parentEnd, horizontalMargin, 4)
    // For example, a 1080 by 1920 size gives "1080:1920", keeping the surface at the collapsed
    // size's aspect ratio.
    val ratio = "${size.surfaceWidth}:${size.surfaceHeight}"
    constrainScope.width = f1.v_2(null, ratio)
    constrainScope.height = f1.v_2(null, "spread")
    return Unit
  }

  @Suppress("UNCHECKED_CAST")
  private fun onTextEntered(
    controller: ConfirmDialogController,
    analytics: Analytics,
    eventHandler: T.e0_2<*>,
    text: String?
  ): Any? {
    // Hidden before the null check, so null text also closes the dialog; only non-null text sends
    // NewText and logs.
    controller.state.isVisible.value = false
    if (text != null) {
      val handler = eventHandler.value as (Any?) -> Any?
      handler(NewText(text))
      analytics.track(TextAdded)
    }
    return Unit
  }

  private fun onMusicSelected(
    analytics: Analytics,
    viewModel: EditorViewModel,
    eventHandler: T.e0_2<*>,
    track: MusicTrack?
  ): Any? {
    (eventHandler.value as (Any?) -> Any?).invoke(MusicChanged(track))
    // MusicChanged is sent for a null track too; only a non-null track is logged.
    if (track != null) {
      analytics.track(TabCategoryAdded(track.source, track.category))
    }
    // Dismissed whether or not a track was chosen (the sheet closes).
    viewModel.runTransition()
    return Unit
  }

  private fun onTextResult(
    text: String?,
    controller: ConfirmDialogController,
    action: EditorAction,
    analytics: Analytics
  ): Any? {
    // The deferred is completed with null too, so a caller awaiting it resumes either way; the
    // action must be an OpenTextOverlay or the cast throws.
    controller.state.isVisible.value = false
    (action as OpenTextOverlay).onResult.complete(text)
    if (text != null) {
      analytics.track(TextAdded)
    }
    return Unit
  }

}
