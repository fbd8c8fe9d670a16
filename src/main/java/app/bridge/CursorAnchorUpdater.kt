/*
 * Builds a CursorAnchorInfo from cached text field state and sends it to the InputMethodManager of
 * the view held in the adapter. The cached fields (value, layout, offset mapping, clip and editor
 * rects, include flags) must all be set before updateCursorAnchorInfo2 runs, because it
 * force-unwraps them. It builds a transform from the node's layout coordinates to the window,
 * offsets it by the editor rect, then adds the selection, insertion marker, composing character
 * bounds and, on newer API levels, editor and line bounds. The builder, matrix and float buffer
 * are reused across calls, and needsUpdate is cleared after each send.
 */
package app.bridge

import android.graphics.Matrix
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import app.coordinates.LayoutCoordinates
import app.geometry.Rect2
import app.matrix.ColorUtils
import app.matrix.MatrixValues
import app.text.TextLayout
import app.text.TextRange
import app.text.input.OffsetMapping
import app.text.input.TextFieldValue
import app.text.style.TextDirection
import app.uri.UriUtils
import app.work.CommonUtils

/** Collects the text field's state and reports it to the input method as [CursorAnchorInfo]. */
class CursorAnchorUpdater(val owner: CursorOwner, val viewAdapter: TaggedAdapter) {
    var isMonitoring: Boolean = false

    var textFieldValue: TextFieldValue? = null
    var layout: TextLayout? = null
    var layoutResult: OffsetMapping? = null
    var clipBounds: Rect2? = null
    var cursorRect: Rect2? = null
    var includeInsertionMarker: Boolean = false
    var includeComposing: Boolean = false
    var includeEditorBounds: Boolean = false
    var includeVisibility: Boolean = false
    var needsUpdate: Boolean = false
    val lock = Any()

    /**
     * Reused for every update and reset at its start, so nothing from an earlier call leaks into
     * the next info.
     */
    val builder = CursorAnchorInfo.Builder()
    /**
     * Scratch transform values, reset and refilled on each update before being copied into matrix.
     */
    val matrixValues: FloatArray = MatrixValues.create()
    val matrix = Matrix()

    fun updateCursorAnchorInfo2() {
        val adapter = viewAdapter
        val inputMethodManager = adapter.getInputMethodManager()
        val view = adapter.primary as View

        // When the input method is not active for this view, nothing is built and needsUpdate
        // keeps its value.
        if (!inputMethodManager.isActive(view)) {
            return
        }
        val values = matrixValues
        MatrixValues.reset(values)
        // If the coordinates are null or detached, the values stay as reset and only the
        // translation below applies.
        val coordinates = (owner.viewModel as TextInputNode).coordinatesFlow.value as LayoutCoordinates?
        coordinates?.takeIf { it.isAttached() }?.transformToWindow(values)
        // Offsets the transform by the negative top-left of cursorRect, which must be non-null
        // here.
        MatrixValues.translate(-cursorRect!!.left, -cursorRect!!.top, 0.0f, values)
        val androidMatrix = matrix
        ColorUtils.setFrom(androidMatrix, values)
        val value = textFieldValue!!
        val offsetMapping = layoutResult!!
        val textLayout = layout!!
        val visibleBounds = clipBounds!!
        val editorRect = cursorRect!!
        val insertionMarker = includeInsertionMarker
        val composing = includeComposing
        val editorBounds = includeEditorBounds
        val visibility = includeVisibility
        val anchorBuilder = builder
        anchorBuilder.reset()
        anchorBuilder.setMatrix(androidMatrix)
        val selection = value.selection
        val selectionStart = TextRange.min(selection)
        anchorBuilder.setSelectionRange(selectionStart, TextRange.max(selection))
        val rtlDirection = TextDirection.Rtl
        if (insertionMarker && selectionStart >= 0) {
            val transformedStart = offsetMapping.toTransformed(selectionStart)
            val boxBounds = textLayout.getCursorRect(transformedStart)
            // The layout size is packed with the width in its upper 32 bits; a packed value with
            // 200 in the high word gives width 200f, and the marker x is clamped into 0..200.
            val width = (textLayout.size shr 32).toInt().toFloat()
            val markerX = boxBounds.left.coerceIn(0.0f, width)
            val topVisible = CommonUtils.rectContains(visibleBounds, markerX, boxBounds.top)
            val bottomVisible = CommonUtils.rectContains(visibleBounds, markerX, boxBounds.bottom)
            val rtl = textLayout.getBidiRunDirection(transformedStart) == rtlDirection
            // Flag 1 marks a visible region, 2 an invisible region and 4 right-to-left. Top
            // visible but bottom clipped gives 1 or 2 = 3, both clipped gives 2, and both visible
            // gives 1.
            var flags = if (!topVisible && !bottomVisible) 0 else 1
            if (!topVisible || !bottomVisible) {
                flags = flags or 2
            }
            val markerFlags = if (rtl) flags or 4 else flags
            val top = boxBounds.top
            val bottom = boxBounds.bottom
            // The box bottom is passed as both the text baseline and the bottom.
            anchorBuilder.setInsertionMarkerLocation(markerX, top, bottom, bottom, markerFlags)
        }
        if (composing) {
            var compositionEnd = -1
            val composition = value.composition
            // Without a composition index stays -1, so no composing text or bounds are reported.
            var index = if (composition != null) TextRange.min(composition.packed) else -1
            if (composition != null) {
                compositionEnd = TextRange.max(composition.packed)
            }
            // An empty composition, where start equals end, is skipped.
            if (index >= 0 && index < compositionEnd) {
                anchorBuilder.setComposingText(index, value.annotatedText.text.subSequence(index, compositionEnd))
                val transformedFrom = offsetMapping.toTransformed(index)
                val transformedTo = offsetMapping.toTransformed(compositionEnd)
                // Four floats per transformed character in left, top, right, bottom order;
                // transformed range 3..6 needs 12 floats.
                val boxes = FloatArray((transformedTo - transformedFrom) * 4)
                textLayout.paragraphs.fillBoundingBoxes(boxes, UriUtils.pack(transformedFrom, transformedTo))
                while (index < compositionEnd) {
                    val transformed = offsetMapping.toTransformed(index)
                    // A character whose transformed offset is 5, with transformedFrom 3, reads its
                    // box from index 8.
                    val offset = (transformed - transformedFrom) * 4
                    val left = boxes[offset]
                    val top = boxes[offset + 1]
                    val right = boxes[offset + 2]
                    val bottom = boxes[offset + 3]
                    // Visible when the character box overlaps the visible bounds.
                    var flags = if (!(visibleBounds.right <= left) && !(right <= visibleBounds.left) &&
                        !(visibleBounds.bottom <= top) && !(bottom <= visibleBounds.top)
                    ) 1 else 0
                    // Flag 2 is added when either the top-left or bottom-right corner lies outside
                    // the visible bounds.
                    if (!CommonUtils.rectContains(visibleBounds, left, top) ||
                        !CommonUtils.rectContains(visibleBounds, right, bottom)
                    ) {
                        flags = flags or 2
                    }
                    if (textLayout.getBidiRunDirection(transformed) == rtlDirection) {
                        flags = flags or 4
                    }
                    anchorBuilder.addCharacterBounds(index, left, top, right, bottom, flags)
                    index++
                }
            }
        }
        val sdkInt = Build.VERSION.SDK_INT
        // Editor bounds are added only on API 33 and above, and only when requested.
        if (sdkInt >= 33) {
            if (editorBounds) {
                EditorBoundsHelper.setEditorBounds(anchorBuilder, editorRect)
            }
        }
        // Line bounds are added only on API 34 and above, and only when visibility is requested.
        if (sdkInt >= 34) {
            if (visibility) {
                CollectFloatContinuationB.addLineBounds(anchorBuilder, textLayout, visibleBounds)
            }
        }
        val info = anchorBuilder.build()
        adapter.getInputMethodManager().updateCursorAnchorInfo(view, info)
        // Cleared only after a successful send, so the early return above leaves a pending update
        // pending.
        needsUpdate = false
    }
}
