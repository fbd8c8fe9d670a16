/*
 * Dispatches one lambda object by kind to editor layout and drawing work. The kinds cover
 * constraints for the editor's motion-scene surface, toolbars and tool panes, a lazy row of items,
 * mapping a window point back into world space, and drawing a selection frame. The three captured
 * values and the call argument are cast to the types each kind expects, so the creator must pass
 * them in that kind's order. Kind 1 builds the editor constraints and gives the tools overlay to a
 * kind-2 instance, which reads the instrument, menu and state captured there.
 */
package app.templates

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.analytics.events2.Analytics
import app.analytics.tasks.Flow2
import app.background.ItemContent
import app.data.ExportInfo
import app.draw.DrawBehindAction
import app.draw.ImagePainter
import app.draw.ScannerUtils
import app.draw.SelectionState
import app.ecs.system.ModelLambda
import app.editor.render.ExpandedState
import app.editor.render.LayoutProperties
import app.editor.render.MenuLambda
import app.editor.render.ToolbarLambda
import app.editor.render.ToolsOffsetLambda
import app.editor.render.bottomBarHeight
import app.editor5.EditorAction
import app.editor5.OpenTextOverlay
import app.font.model.CropMask
import app.ui.IndexedListLambda
import app.ui4.ConfirmDialogController
import export.AnimationDescription
import events.TextAdded
import export.ExportDescription
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import math.Matrix2
import math.Vector3
import options.ItemList

// DispatchLambda's kinds 1, 2 and 4 to 6 (the editor's layout constraints, selection drawing). Not built: their classes
// do not compile; 1 and 2 wait on ExpandedState, which no file defines (ExpandedState.kt, which is listed, holds
// another version's Expanded), and 1 also on f1.u_2, which no file defines.
class DispatchLambdaRoles(val captured1: Any?, val captured2: Any?, val captured3: Any?, val kind: Int) : (Any?) -> Any? {
  /**
   * A captured value or argument of the wrong type fails with ClassCastException at its cast. Any
   * kind other than 1, 2 and 4 to 6 throws IllegalArgumentException.
   */
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      1 -> constrainEditor(captured1 as app.barcode.S_2, captured2 as ExpandedState, captured3 as LayoutProperties, (p1 as f1.u_2))
      2 -> constrainToolsOverlay((p1 as ConstrainScope), captured1 as ConstrainedLayoutReference, captured2 as ConstrainedLayoutReference, captured3 as ExpandedState)
      4 -> itemsRow((p1 as LazyListScope), captured1 as ItemList<*>, captured2 as CropMask, captured3 as Function1<*, *>)
      5 -> unproject(captured1 as Matrix2, captured2 as SelectionState, captured3 as Matrix2, (p1 as Vector3))
      6 -> drawSelection(captured1 as SelectionState, captured2 as T.b1<*>, captured3 as T.b1<*>, (p1 as j0.c_2))
      // else, the text result (onTextResult), is built in DispatchLambda.kt.
      else -> throw IllegalArgumentException("Unsupported kind: $kind")
    }


  private fun constrainEditor(
    helper: app.barcode.S_2,
    state: ExpandedState,
    properties: LayoutProperties,
    scope: f1.u_2
  ): Any? {
    // copyOf gives a new array holding the same five ids. All five indices exist, so the
    // getOrElse(4) below never falls back to the helper.
    val ids: Array<Any> = arrayOf<Any>(
      "MOTION_SCENE_SURFACE", "MOTION_SCENE_TOOLBAR", "MOTION_SCENE_BOTTOM_BAR",
      "MOTION_SCENE_EDIT_ICON", "MOTION_SCENE_EDITOR_OVERLAYS"
    ).copyOf()
    // Flow2 yields the first four references through its component functions, and the fifth is
    // made directly from its id.
    val refs = Flow2(helper, ids)
    val surface = refs.component1()
    val toolbar = refs.component2()
    val bottomBar = refs.component3()
    val editIcon = refs.component4()
    val editorOverlays = ConstrainedLayoutReference(ids.getOrElse(4) { app.barcode.S_2.a(helper) })
    val toolIds: Array<Any> = arrayOf<Any>(
      "MOTION_SCENE_TOOLS_MENU", "MOTION_SCENE_TOOLS_INSTRUMENT", "MOTION_SCENE_TOOLS_OVERLAY"
    ).copyOf()
    // Indices 0 to 2 all exist in the three-id array, so these fallbacks never run either.
    val toolsMenu = ConstrainedLayoutReference(toolIds.getOrElse(0) { app.barcode.S_2.a(helper) })
    val toolsInstrument = ConstrainedLayoutReference(toolIds.getOrElse(1) { app.barcode.S_2.a(helper) })
    val toolsOverlay = ConstrainedLayoutReference(toolIds.getOrElse(2) { app.barcode.S_2.a(helper) })
    val expanded = state.isExpanded
    val toolbarOffset = if (expanded) bottomBarHeight else 0f
    val topOverride = state.topOverride
    // A non-null topOverride supplies the top in place of state.top.
    val surfaceTop = if (topOverride != null) topOverride.e else state.top
    // Only one of the two offsets applies. Expanded adds bottomBarHeight and no collapsed offset,
    // and collapsed does the reverse. For example, top 100 with bottomBarHeight 56 gives 156 when
    // expanded, and top 100 with collapsedOffset 40 gives 140 when collapsed.
    val collapsedOffset = if (expanded) 0f else properties.collapsedOffset
    // Guideline below which the surface and the editor overlays are laid out
    val guideline = scope.d(toolbarOffset + surfaceTop + collapsedOffset)
    // The surface and the editor overlays get the same guideline value and state, and are told
    // apart by ToolbarLambda kinds 0 and 1.
    scope.c(surface, ToolbarLambda(guideline, state, 0))
    scope.c(editorOverlays, ToolbarLambda(guideline, state, 1))
    scope.c(toolbar, ModelLambda(12))
    scope.c(bottomBar, ModelLambda(13))
    scope.c(editIcon, MenuLambda(surface, 0))
    scope.c(toolsMenu, kotlinx.coroutines.future.b_2(state, 17))
    scope.c(toolsInstrument, ToolsOffsetLambda(state, toolsMenu, collapsedOffset))
    // This is kind 2 of this class. The captured instrument, menu and state reach
    // constrainToolsOverlay's parameters in that order.
    scope.c(toolsOverlay, DispatchLambda(toolsInstrument, toolsMenu, state, 2))
    // Returning Unit lets every kind fit the (Any?) -> Any? signature.
    return Unit
  }

  private fun constrainToolsOverlay(
    constrainScope: ConstrainScope,
    instrument: ConstrainedLayoutReference,
    menu: ConstrainedLayoutReference,
    state: ExpandedState
  ): Any? {
    // Horizontally the overlay is paired with the parent's start and end, and vertically with the
    // instrument's top and the menu's bottom, each with a 0 margin.
    val start = constrainScope.start
    val parent = constrainScope.parent
    f1.i_2.b(start, parent.start, 0.0f, 6)
    val parentEnd = parent.end
    f1.i_2.b(constrainScope.end, parentEnd, 0.0f, 6)
    f1.i_2.a(constrainScope.top, instrument.top, 0.0f, 6)
    f1.i_2.a(constrainScope.bottom, menu.bottom, 0.0f, 6)
    constrainScope.width = f1.v_2(null, "spread")
    constrainScope.height = f1.v_2(null, "spread")
    // Invisible, unlike Gone, keeps the overlay's place in the layout while it is not drawn.
    constrainScope.visibility = if (state.toolsVisible) androidx.constraintlayout.compose.Visibility.Visible else androidx.constraintlayout.compose.Visibility.Invisible
    return Unit
  }

  private fun itemsRow(
    scope: LazyListScope,
    list: ItemList<*>,
    cropMask: CropMask,
    onSelect: Function1<*, *>
  ): Any? {
    // There is one item per list entry. The content type and the item content both read the same
    // list.
    val size = list.size
    val contentType = IndexedListLambda(11, list)
    val content = ItemContent(list, cropMask, onSelect, 7)
    C.LazyListCalls.f0(scope, size, null, contentType, b0.c_2(true, -632812321, content))
    return Unit
  }

  // Maps a point from window coordinates back through the given matrices
  private fun unproject(
    modelMatrix: Matrix2,
    selection: SelectionState,
    inverseMatrix: Matrix2,
    vector: Vector3
  ): Any? {
    // The model matrix is applied first. Then y is flipped against the low 32 bits of
    // viewportSize(), so a packed value of 1920 and y 100 give 1820.
    vector.transform(modelMatrix)
    vector.y = (selection.viewportSize() and 0xffffffffL).toInt() - vector.y
    val viewport = selection.viewport()
    val x = vector.x
    val y = vector.y.toFloat()
    val z = vector.z
    // This maps window coordinates to normalized device coordinates, reading viewport as x, y,
    // width and height. With viewport 0, 0, 1080, 1920, x 540 maps to 0 and x 0 maps to −1, and
    // depth 0 to 1 maps to −1 to 1.
    val ndcX = (x - viewport[0]) / viewport[2] * 2.0f - 1.0f
    val ndcY = (y - viewport[1]) / viewport[3] * 2.0f - 1.0f
    val ndcZ = z + z - 1.0f
    // w is the reciprocal of the inverse matrix's fourth row applied to the normalized point, and
    // multiplying the first three rows' results by it performs the perspective divide. A zero
    // denominator gives an infinite w, not an exception.
    val w = 1.0f / (inverseMatrix.m30 * ndcX + inverseMatrix.m31 * ndcY + inverseMatrix.m32 * ndcZ + inverseMatrix.m33)
    vector.set(
      (inverseMatrix.m00 * ndcX + inverseMatrix.m01 * ndcY + inverseMatrix.m02 * ndcZ + inverseMatrix.m03) * w,
      (inverseMatrix.m10 * ndcX + inverseMatrix.m11 * ndcY + inverseMatrix.m12 * ndcZ + inverseMatrix.m13) * w,
      (inverseMatrix.m20 * ndcX + inverseMatrix.m21 * ndcY + inverseMatrix.m22 * ndcZ + inverseMatrix.m23) * w
    )
    // The same Vector3 is changed in place and returned.
    return vector
  }

  private fun drawSelection(
    selection: SelectionState,
    painterState: T.b1<*>,
    offsetState: T.b1<*>,
    drawScope: j0.c_2
  ): Any? {
    val color = m0.S_2.d(3005292833L)
    val painter = painterState.value as ImagePainter
    val corners = selection.corners()
    val bottomLeft = corners.bottomLeft
    val topLeft = corners.topLeft
    // Width is the distance between the midpoints of the left and right edges, and height is the
    // distance between the midpoints of the bottom and top edges. A rotated quad therefore gets
    // its side lengths, not its axis-aligned box. For example, corners (0,0), (0,10), (10,0) and
    // (10,10) give 10 by 10.
    val leftX = ScannerUtils.midX(bottomLeft, topLeft, 2.0f)
    val leftY = ScannerUtils.midY(bottomLeft, topLeft, 2.0f)
    val bottomRight = corners.bottomRight
    val topRight = corners.topRight
    val rightX = ScannerUtils.midX(bottomRight, topRight, 2.0f)
    val rightY = ScannerUtils.midY(bottomRight, topRight, 2.0f)
    val widthX = leftX - rightX
    val widthY = leftY - rightY
    val width = sqrt(widthY * widthY + widthX * widthX)
    val bottomX = ScannerUtils.midX(bottomLeft, bottomRight, 2.0f)
    val bottomY = ScannerUtils.midY(bottomLeft, bottomRight, 2.0f)
    val topX = ScannerUtils.midX(topLeft, topRight, 2.0f)
    val topY = ScannerUtils.midY(topLeft, topRight, 2.0f)
    val heightX = bottomX - topX
    val heightY = bottomY - topY
    val size = S5.N_2.d(width, sqrt(heightY * heightY + heightX * heightX))
    val currentCorners = selection.corners()
    val center = l0.c_2.b(2.0f, l0.c_2.i(currentCorners.bottomLeft, currentCorners.topRight))
    // IntOffset packs x in the high 32 bits and y in the low 32 bits. So x 3 and y −2 come back as
    // 3 and −2 through the shift and the mask.
    val packedOffset = (offsetState.value as IntOffset).a
    val position = l0.c_2.h(center, K6.e_2.c((packedOffset shr 32).toInt(), (packedOffset and 0xffffffffL).toInt()))
    val positionX = l0.c_2.e(position)
    val sizeWidth = l0.f_2.d(size)
    val half = 2f
    // The drawn box's left and top are the position minus half of each size extent. Position (100,
    // 200) with size 40 by 20 gives left 80 and top 190.
    val top = l0.c_2.f(position) - l0.f_2.b(size) / half
    return drawScope.b(DrawBehindAction(color, painter, selection, position, positionX - sizeWidth / half, top, size))
  }

  @Suppress("UNCHECKED_CAST")

}
