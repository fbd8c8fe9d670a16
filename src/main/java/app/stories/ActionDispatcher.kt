/*
 * A single callable whose integer kind picks one of six behaviours: drawing a text cursor line
 * (0), layering interaction styles onto a text range (1), copying editor inputs into a handle
 * configuration (2), attaching a floating view to its window (3), registering a result launcher
 * (4), and popping route entries before navigating (any other kind). The five untyped fields are
 * cast differently in each branch, so every kind depends on its arguments arriving in the right
 * slots.
 */
package app.stories

import android.graphics.Paint
import android.os.Bundle
import cursor.AnchorRef
import cursor.BlinkState
import cursor.HandleConfig
import effects.DisposeAction
import geometry.Bounds
import geometry.SizeMath
import graphics.Fill
import graphics.PaintSupport
import keys.KeyActions
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.IntRef
import launch.LauncherSlot
import layout.ReadingDirection
import listeners.ResultCallback
import node.DrawingScope
import node.NodeUtils
import platform.Locals
import platform.Toolbar
import points.PointPacking
import popup.FloatingConfig
import popup.FloatingView
import requests.RequestSpec
import results.LauncherRegistry
import routing.RouteEntry
import routing.RouteHandler
import state.ValueCell
import text.RangeCodec
import text.StyledItem
import text.StyledRange
import text.TextStyling
import textinput.InputOptions
import textinput.OffsetMap
import textinput.TextValue

// One function class serving several call sites; `kind` selects the behaviour.
class ActionDispatcher(
    val second: Any?,
    val third: Any?,
    val first: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Arguments are reordered into the primary slots (value into first, anchor into second,
     * options into third) so that branch 2 casts each one back correctly.
     */
    constructor(
        value: TextValue,
        anchor: AnchorRef,
        options: InputOptions,
        actions: KeyActions,
        host: EditorHost
    ) : this(anchor, options, value, actions, host, 2)

    /**
     * Kinds 3 and 4 ignore p1 and return a DisposeAction; every other kind returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
            // Draws the content, then the cursor line at the current selection start
            val scope = p1 as DrawingScope
            scope.drawContent()
            // The blink alpha gates the cursor: at 0 only the content is drawn, which hides the
            // cursor during the off phase.
            val alpha = (second as BlinkState).alpha.current()
            if (alpha != 0.0F) {
                val selection = (first as TextValue).selection
                val marker = RangeCodec.marker
                // The upper 32 bits of the packed selection hold its start offset, which is mapped
                // to a display offset before the layout is asked for the cursor rectangle; a
                // selection from 5 to 9 yields 5 here.
                val offset = (third as OffsetMap).toDisplay((selection shr 32).toInt())
                val snapshot = (fourth as EditorState).layoutSnapshot()
                val cursor = if (snapshot != null) {
                    snapshot.result.cursorRect(offset)
                } else {
                    // Without a layout snapshot the cursor collapses to an empty rectangle at the
                    // origin, so a zero-length line is drawn at x = half.
                    Bounds(0.0F, 0.0F, 0.0F, 0.0F)
                }
                val strokeWidth = scope.toPx(CursorDefaults.width)
                val half = strokeWidth / 2
                val canvasScope = scope.canvasScope
                // Shifting by half the stroke puts the line's left edge on the cursor's left, and
                // the clamp keeps the stroke inside the canvas; with width 100, stroke 2 and left
                // 100, x is 101, which is clamped to 99.
                val x = (cursor.left + half).coerceAtMost(SizeMath.width(canvasScope.size()) - half).coerceAtLeast(half)
                val start = PointPacking.pack(x, cursor.top)
                val end = PointPacking.pack(x, cursor.bottom)
                val canvas = canvasScope.context.canvas
                // The stroke paint is cached on the canvas scope and reused across draws, so each
                // property below is written only when it differs from the cursor's value.
                var paint = canvasScope.strokePaint
                if (paint == null) {
                    paint = PaintSupport.createPaint()
                    paint.setStyle(1)
                    canvasScope.strokePaint = paint
                }
                val fill = fifth as Fill?
                if (fill != null) {
                    // A fill applies its own shading together with the alpha. Otherwise only the
                    // alpha is fixed, comparing the native 0–255 alpha scaled to 0–1.
                    fill.applyTo(alpha, canvasScope.size(), paint)
                } else if ((paint.nativePaint as Paint).alpha / 255.0F != alpha) {
                    paint.setAlpha(alpha)
                }
                // The cached paint may still carry another draw's settings, so the colour filter,
                // blend mode, stroke width, miter, cap, join, path effect and filter quality are
                // each reset here.
                if (paint.colorFilter != null) {
                    paint.setColorFilter(null)
                }
                if (!PaintSupport.sameBlendMode(paint.blendMode, 3)) {
                    paint.setBlendMode(3)
                }
                val nativePaint = paint.nativePaint as Paint
                if (nativePaint.strokeWidth != strokeWidth) {
                    paint.setStrokeWidth(strokeWidth)
                }
                if (nativePaint.strokeMiter != 4.0F) {
                    (paint.nativePaint as Paint).strokeMiter = 4.0F
                }
                if (!PaintSupport.sameCap(paint.strokeCap(), 0)) {
                    paint.setStrokeCap(0)
                }
                if (!PaintSupport.sameJoin(paint.strokeJoin(), 0)) {
                    paint.setStrokeJoin(0)
                }
                if (paint.pathEffect != null) {
                    paint.setPathEffect(null)
                }
                if (!PaintSupport.sameFilterQuality(if (nativePaint.isFilterBitmap) 1 else 0, 1)) {
                    paint.setFilterQuality(1)
                }
                // Draws one vertical line from the cursor's top to its bottom at the clamped x.
                canvas.line(start, end, paint)
            }
            Unit
        }
            1 -> {
            // Merges the base, focused, hovered and pressed styles that are active
            val sink = p1 as StyleSink
            // The focus, hover and pressed flags come from the cells in first, fourth and fifth. A
            // state's style is used only while its flag is true.
            val range = third as StyledRange
            val item = range.item as StyledItem
            val baseStyle = item.styles()?.base
            var focusStyle: TextStyling? = if ((first as ValueCell).value as Boolean) item.styles()?.focused else null
            // Each active style is merged onto the accumulated result in the order base, focused,
            // hovered, pressed. When the accumulated result is null, the next style is carried on
            // unmerged.
            if (baseStyle != null) {
                focusStyle = baseStyle.merge(focusStyle)
            }
            var hoverStyle: TextStyling? = if ((fourth as ValueCell).value as Boolean) item.styles()?.hovered else null
            if (focusStyle != null) {
                hoverStyle = focusStyle.merge(hoverStyle)
            }
            var pressStyle: TextStyling? = null
            if ((fifth as ValueCell).value as Boolean) {
                pressStyle = item.styles()?.pressed
            }
            if (hoverStyle != null) {
                pressStyle = hoverStyle.merge(pressStyle)
            }
            // If no style is active, the range gets no style at all.
            if (pressStyle != null) {
                sink.builder.addStyle(pressStyle, range.start, range.end)
            }
            Unit
        }
            2 -> {
            val destChr = p1 as HandleConfig
            val sourceChr = second as AnchorRef
            val chronometer = sourceChr.node
            destChr.textValue = first as TextValue
            destChr.inputOptions = third as InputOptions
            destChr.keyActions = fourth as KeyActions
            destChr.host = fifth as EditorHost
            // The anchor state, anchor style and toolbar come from the anchor's node and become
            // null when it has none.
            destChr.anchorState = chronometer?.anchorState
            destChr.anchorStyle = chronometer?.anchorStyle
            destChr.toolbar = chronometer?.let { NodeUtils.localValue(it, Locals.toolbar) as Toolbar? }
            Unit
        }
            3 -> {
            val view = second as FloatingView
            // The view is added to the window manager before update is called, so the update
            // applies to an attached view. The returned DisposeAction wraps the view for cleanup.
            view.windowManager.addView(view, view.layoutParams)
            view.update(third as Function0<Unit>, first as FloatingConfig, fourth as String, fifth as ReadingDirection)
            DisposeAction(view, 12)
        }
            4 -> {
            // The callback writes results into the cell in fifth. The launcher registered under
            // the key in first is stored in the slot, and the slot is wrapped for disposal.
            val handler = ResultCallback(fifth as ValueCell, 14)
            val parameters = fourth as RequestSpec
            val trackers = third as LauncherRegistry
            val tracker = trackers.register(first as String, parameters, handler)
            val action = second as LauncherSlot
            action.launcher = tracker
            DisposeAction(action, 13)
            }
            else -> {
                val entry = p1 as RouteEntry
                val saveable = second as BooleanRef
                // The saveable flag is set before any navigation, for every entry passed in.
                saveable.element = true
                val destinations = third as ArrayList<RouteEntry>
                val indexOf = destinations.indexOf(entry)
                // Entries from the cursor in first through the found entry are popped, and the
                // cursor then moves past that entry. With the cursor at 0 and the entry at index
                // 2, three entries are popped and the cursor becomes 3. The popped list is a
                // subList view backed by destinations. A missing entry pops nothing. An entry
                // lying before the cursor makes subList throw.
                val destinationsToPop: List<RouteEntry> = if (indexOf != -1) {
                    val startAt = (first as IntRef).element
                    destinations.subList(startAt, indexOf + 1).also {
                        (first as IntRef).element = indexOf + 1
                    }
                } else {
                    emptyList()
                }
                (fourth as RouteHandler).navigate(entry.destination, fifth as Bundle?, entry, destinationsToPop)
                Unit
            }
        }
    }
}
