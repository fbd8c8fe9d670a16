/*
 * Draws a crop frame over the editor and lets the user drag its four edges. Touches reach onTouch,
 * which on ACTION_DOWN hit-tests four points derived through CropShape, stores the matching edge
 * in activeCorner and forwards the gesture to the GestureDetector. The detector calls back onMove,
 * which moves one side of cropRect by the drag component along an edge axis, rebuilds the corner
 * handle paths and requests a redraw. onDraw reads cropRect and cornerPathSets to shade the view,
 * clear the crop window with a mask bitmap and draw the border and handles. cropRect is the state
 * all three share; it is kept in view pixels with y growing downward, while the hit tests and drag
 * math work in a bottom-up frame.
 */
package com.example.gltestapp.app.presentation.ui.stories_maker.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.landetia.android.app.R
import corners.CornerPaths
import cornersets.CornerPathSets
import crop.CropShape
import dimens.dp
import edges.BottomEdge
import edges.LeftEdge
import edges.RightEdge
import edges.TopEdge
import geometry.Quad
import geometry.Vec2
import gestures.GestureDetector
import gestures.GestureListener
import kotlin.math.abs
import kotlin.math.sign

/**
 * Acts as its own touch listener and gesture listener, so one instance feeds raw events into
 * gestureDetector and also receives the callbacks that result from them.
 */
class EditorUiCanvasView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), GestureListener, View.OnTouchListener {

    companion object {
        /**
         * Half-size of each hit box in onTouch; the x and y distances are tested separately, so a
         * handle reacts inside a square reaching this far on each axis, not inside a circle.
         */
        val touchTolerance = dp(20)
    }
    /**
     * The crop frame in view pixels with y growing downward. onMove changes one side at a time,
     * onDraw renders from it, and cropBorderRect exposes a normalized copy; the clamps in onMove
     * keep left <= right and top <= bottom once they hold.
     */
    val cropRect = RectF()
    /**
     * Edge picked by the last ACTION_DOWN, or null when that touch missed every hit box; it is
     * cleared on ACTION_UP. onMove only moves cropRect while it is non-null.
     */
    var activeCorner: CropShape? = null
    /**
     * Outline and inner fill paths for the four L-shaped corner handles. They are rebuilt only in
     * onMove, so they follow cropRect after a drag step but not when cropRect is changed
     * elsewhere.
     */
    val cornerPathSets = CornerPathSets().apply {
        leftBottom = CornerPaths()
        leftTop = CornerPaths()
        rightBottom = CornerPaths()
        rightTop = CornerPaths()
    }
    var cropApplied: Boolean = false
    fun getCropBorderRotation(): Float = 0f

    private val gestureDetector = GestureDetector(this)

    override fun onBegin(detector: GestureDetector) {
    }

    /**
     * Called by gestureDetector for each move of an accepted gesture. Moves the active edge by the
     * drag component along the axis between two CropShape.intersect points, then rebuilds every
     * handle path from the resulting cropRect.
     */
    override fun onMove(detector: GestureDetector) {
        val crop = cropRect
        val activeShape = activeCorner

        if (activeShape != null) {

            val bl = Vec2(crop.left, crop.bottom)
            val br = Vec2(crop.right, crop.bottom)
            val tl = Vec2(crop.left, crop.top)
            val tr = Vec2(crop.right, crop.top)

            val shape = Quad(bl, br, tl, tr)
            val d = detector.delta
            val dx = d.x
            // The delta's y is negated to match the bottom-up frame that the quad points are
            // flipped into below.
            val dy = -d.y
            // flip to bottom-up coordinates
            listOf(bl, br, tl, tr).forEach { point ->
                point.y = height - point.y
            }
            Log.d("EditorUiCanvasView", "handleMove:1 $shape")
            val m_shape = CropShape.transform(shape)
            Log.d("EditorUiCanvasView", "handleMove:2 $m_shape")

            val activeShape = activeCorner
            if (activeShape != null) {
                val prop1 = ArrayList<Vec2>(2)
                val prop2 = ArrayList<Vec2>(2)
                // Each edge type picks two point pairs, and the vector between their intersect
                // results is the axis the edge slides along. An activeCorner outside these four
                // types would leave prop1 empty and make prop1[0] throw.
                if (activeShape is BottomEdge) {
                    prop1.add(m_shape.bottomLeft)
                    prop1.add(m_shape.topLeft)
                    prop2.add(m_shape.bottomRight)
                    prop2.add(m_shape.topRight)
                } else if (activeShape is LeftEdge) {
                    prop1.add(m_shape.bottomLeft)
                    prop1.add(m_shape.bottomRight)
                    prop2.add(m_shape.topRight)
                    prop2.add(m_shape.topLeft)
                } else if (activeShape is RightEdge) {
                    prop1.add(m_shape.topRight)
                    prop1.add(m_shape.topLeft)
                    prop2.add(m_shape.bottomRight)
                    prop2.add(m_shape.bottomLeft)
                } else if (activeShape is TopEdge) {
                    prop1.add(m_shape.bottomRight)
                    prop1.add(m_shape.topRight)
                    prop2.add(m_shape.topLeft)
                    prop2.add(m_shape.bottomLeft)
                }
                val i1 = CropShape.intersect(prop1[0], prop1[1])
                val i2 = CropShape.intersect(prop2[0], prop2[1])
                val diffIntersect = Vec2(i1.x - i2.x, i1.y - i2.y)
                // projection of the drag delta onto the edge normal
                val l = (dx * diffIntersect.x + dy * diffIntersect.y) / diffIntersect.length()
                // Scaling the unit axis by l gives a vector whose length is |l|. Example: delta
                // (10, 0) and diffIntersect (3, 4) give l = 30 / 5 = 6 and moveVector (3.6, 4.8),
                // length 6.
                val len = diffIntersect.length()
                val moveVector = Vec2((diffIntersect.x / len) * l, (diffIntersect.y / len) * l)
                Log.d("my_tag_vector_translate", "handleMove: $moveVector")

                // Example for BottomEdge with top 100 and bottom 500: l = 6 sets bottom to 506,
                // while l = -450 would give 50, which is clamped to 100 and leaves a zero-height
                // rect.
                val q = RectF(crop)
                if (activeShape is BottomEdge) {
                    // l.sign * moveVector.length() equals l, so the edge moves by the signed
                    // projection. Positive l grows the rect on every side, since left and top are
                    // subtracted. An edge stops at the opposite one, so the rect never inverts.
                    q.bottom = maxOf(q.bottom + l.sign * moveVector.length(), q.top)
                } else if (activeShape is LeftEdge) {
                    q.left = minOf(q.left - l.sign * moveVector.length(), q.right)
                } else if (activeShape is RightEdge) {
                    q.right = maxOf(q.right + l.sign * moveVector.length(), q.left)
                } else if (activeShape is TopEdge) {
                    q.top = minOf(q.top - l.sign * moveVector.length(), q.bottom)
                }

                // q is a copy, so the clamp reads the unchanged opposite side, and cropRect is
                // written once with the final value.
                crop.set(q)
            }
        }

        // L-shaped corner handles: outer green outline and inner white fill
        cornerPathSets.leftBottom.handlePath.apply {
            // Each handle runs 20dp along both sides from the corner, reaches 2dp outside the
            // frame and has arms 6.8dp thick. The paths are never closed, but fill paints close
            // them implicitly.
            reset()
            moveTo(cropRect.left + dp(20), cropRect.bottom + dp(2))
            lineTo(cropRect.left + dp(20), cropRect.bottom - dp(4.8f))
            lineTo(cropRect.left + dp(4.8f), cropRect.bottom - dp(4.8f))
            lineTo(cropRect.left + dp(4.8f), cropRect.bottom - dp(20))
            lineTo(cropRect.left - dp(2), cropRect.bottom - dp(20))
            lineTo(cropRect.left - dp(2), cropRect.bottom + dp(2))
        }

        // The white inner L spans 0 to 18dp with 2.8dp arms, which leaves a 2dp green rim on every
        // side of it inside the 20dp outline with its 4.8dp inner edge.
        cornerPathSets.leftBottom.dotPath.apply {
            reset()
            moveTo(cropRect.left + dp(18), cropRect.bottom)
            lineTo(cropRect.left + dp(18), cropRect.bottom - dp(2.8f))
            lineTo(cropRect.left + dp(2.8f), cropRect.bottom - dp(2.8f))
            lineTo(cropRect.left + dp(2.8f), cropRect.bottom - dp(18))
            lineTo(cropRect.left, cropRect.bottom - dp(18))
            lineTo(cropRect.left, cropRect.bottom)
        }

        // The other three corners use the same sizes, with the sign flipped on each offset that
        // points into the rect.
        cornerPathSets.leftTop.handlePath.apply {
            reset()
            moveTo(cropRect.left + dp(20), cropRect.top + dp(2 + 2.8f))
            lineTo(cropRect.left + dp(20), cropRect.top - dp(2))
            lineTo(cropRect.left - dp(2), cropRect.top - dp(2))
            lineTo(cropRect.left - dp(2), cropRect.top + dp(20))
            lineTo(cropRect.left + dp(4.8f), cropRect.top + dp(20))
            lineTo(cropRect.left + dp(4.8f), cropRect.top + dp(4.8f))
        }

        cornerPathSets.leftTop.dotPath.apply {
            reset()
            moveTo(cropRect.left + dp(18), cropRect.top + dp(2.8f))
            lineTo(cropRect.left + dp(18), cropRect.top)
            lineTo(cropRect.left, cropRect.top)
            lineTo(cropRect.left, cropRect.top + dp(18))
            lineTo(cropRect.left + dp(2.8f), cropRect.top + dp(18))
            lineTo(cropRect.left + dp(2.8f), cropRect.top + dp(2.8f))
        }


        cornerPathSets.rightTop.handlePath.apply {
            reset()
            moveTo(cropRect.right + dp(2), cropRect.top + dp(20))
            lineTo(cropRect.right + dp(2), cropRect.top - dp(2))
            lineTo(cropRect.right - dp(20), cropRect.top - dp(2))
            lineTo(cropRect.right - dp(20), cropRect.top + dp(4.8f))
            lineTo(cropRect.right - dp(4.8f), cropRect.top + dp(4.8f))
            lineTo(cropRect.right - dp(4.8f), cropRect.top + dp(20))
        }

        cornerPathSets.rightTop.dotPath.apply {
            reset()
            moveTo(cropRect.right, cropRect.top + dp(18))
            lineTo(cropRect.right, cropRect.top)
            lineTo(cropRect.right - dp(18), cropRect.top)
            lineTo(cropRect.right - dp(18), cropRect.top + dp(2.8f))
            lineTo(cropRect.right - dp(2.8f), cropRect.top + dp(2.8f))
            lineTo(cropRect.right - dp(2.8f), cropRect.top + dp(18))
        }

        cornerPathSets.rightBottom.handlePath.apply {
            reset()
            moveTo(cropRect.right + dp(2), cropRect.bottom + dp(2))
            lineTo(cropRect.right + dp(2), cropRect.bottom - dp(20))
            lineTo(cropRect.right - dp(4.8f), cropRect.bottom - dp(20))
            lineTo(cropRect.right - dp(4.8f), cropRect.bottom - dp(4.8f))
            lineTo(cropRect.right - dp(20), cropRect.bottom - dp(4.8f))
            lineTo(cropRect.right - dp(20), cropRect.bottom + dp(2))
        }

        cornerPathSets.rightBottom.dotPath.apply {
            reset()
            moveTo(cropRect.right, cropRect.bottom)
            lineTo(cropRect.right, cropRect.bottom - dp(18))
            lineTo(cropRect.right - dp(2.8f), cropRect.bottom - dp(18))
            lineTo(cropRect.right - dp(2.8f), cropRect.bottom - dp(2.8f))
            lineTo(cropRect.right - dp(18), cropRect.bottom - dp(2.8f))
            lineTo(cropRect.right - dp(18), cropRect.bottom)
        }

        // postInvalidate schedules onDraw, which then reads the updated cropRect and the rebuilt
        // paths.
        postInvalidate()
    }

    override fun onEnd(detector: GestureDetector) {
    }

    /**
     * DST_IN keeps the pixels already drawn, scaled by the source's alpha, so drawing the mask
     * over the shade makes the shade clearer wherever the mask is transparent.
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val srcRect = Rect()
    /**
     * Rasterizes R.drawable.crop_mask once, at its intrinsic size. A null from getDrawable fails
     * on !!, and a drawable without a positive intrinsic size makes createBitmap throw.
     */
    private val cropMaskBitmap: Bitmap = run {
        val drawable =
            ResourcesCompat.getDrawable(resources, R.drawable.crop_mask, null)!!
        val canvas = Canvas()
        val b = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(b)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        b
    }

    private val shadePaint = Paint()

    /**
     * Runs before handlePaint, handleDotPaint and borderPaint are set, because Kotlin runs
     * property initializers and init blocks in declaration order, so nothing here may use those
     * paints.
     */
    init {
        shadePaint.color = ContextCompat.getColor(context, R.color.crop_shade_background)
        shadePaint.style = Paint.Style.FILL
        shadePaint.isAntiAlias = true

        // A software layer renders the view into its own bitmap, so DST_IN in onDraw only changes
        // the shade this view drew and not the content behind it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // The view listens to its own touches, and onTouch decides whether a gesture is taken.
        setOnTouchListener(this)
    }

    /**
     * The green outline is drawn first so that the white fill lies on top of it.
     */
    fun drawCornerPaths(canvas: Canvas, corner: CornerPaths) {
        canvas.drawPath(corner.handlePath, handlePaint)
        canvas.drawPath(corner.dotPath, handleDotPaint)
    }

    // crop rect normalized to 0..1, with y measured from the bottom
    val cropBorderRect: RectF
        get() {
            // Example with width 500, height 1000 and cropRect (100, 200, 400, 800): left 0.2,
            // right 0.8, top 0.8, bottom 0.2, so in the result top is larger than bottom. Each
            // read allocates a new RectF.
            return RectF(cropRect)
                .apply {
                    bottom = (height - bottom) / height
                    top = (height - top) / height
                    left = (left) / width
                    right = (right) / width
                }
        }

    private val rotateBounds = RectF()

    /**
     * Draw order matters: the shade covers the whole view, the mask then clears part of it, and
     * the border and handles go on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), shadePaint)

        canvas.save()
        // Rotates by the negated getCropBorderRotation() around the centre of rotateBounds; save
        // and restore keep the rotation to the crop drawing.
        canvas.rotate(
            -getCropBorderRotation(),
            (rotateBounds.left + rotateBounds.right) / 2f,
            (rotateBounds.bottom + rotateBounds.top) / 2f
        )

        val maskIntrinsicWidth = cropMaskBitmap.width
        val maskIntrinsicHeight = cropMaskBitmap.height
        // srcRect covers the whole bitmap, so the mask is stretched to fill cropRect whatever its
        // aspect ratio.
        srcRect.set(0, 0, maskIntrinsicWidth, maskIntrinsicHeight)

        val dst = cropRect

        canvas.drawBitmap(cropMaskBitmap, srcRect, dst, maskPaint)
        canvas.drawRect(dst, borderPaint)

        with(cornerPathSets) {
            drawCornerPaths(canvas, leftBottom)
            drawCornerPaths(canvas, leftTop)
            drawCornerPaths(canvas, rightTop)
            drawCornerPaths(canvas, rightBottom)
        }

        // Each edge midpoint gets a 4dp green dot with a 2dp white dot on top, in the order left,
        // top, right, bottom.
        canvas.drawCircle(
            cropRect.left,
            cropRect.bottom - cropRect.height() / 2f,
            dp(4),
            handlePaint
        )
        canvas.drawCircle(
            cropRect.left,
            cropRect.bottom - cropRect.height() / 2f,
            dp(2),
            handleDotPaint
        )
        canvas.drawCircle(
            cropRect.left + cropRect.width() / 2f,
            cropRect.top,
            dp(4),
            handlePaint
        )
        canvas.drawCircle(
            cropRect.left + cropRect.width() / 2f,
            cropRect.top,
            dp(2),
            handleDotPaint
        )
        canvas.drawCircle(
            cropRect.right,
            cropRect.top + cropRect.height() / 2f,
            dp(4),
            handlePaint
        )
        canvas.drawCircle(
            cropRect.right,
            cropRect.top + cropRect.height() / 2f,
            dp(2),
            handleDotPaint
        )
        canvas.drawCircle(
            cropRect.left + cropRect.width() / 2f,
            cropRect.bottom,
            dp(4),
            handlePaint
        )
        canvas.drawCircle(
            cropRect.left + cropRect.width() / 2f,
            cropRect.bottom,
            dp(2),
            handleDotPaint
        )

        canvas.restore()
    }

    private val handlePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.selection_green)
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val handleDotPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.white)
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val borderPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.selection_green)
        style = Paint.Style.STROKE
        strokeWidth = dp(2)
        isAntiAlias = true
    }

    /**
     * Matches on e.action, so only plain DOWN, MOVE and UP are handled; any other action falls
     * through to return false.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val e = event ?: return false
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.d("tag_move_move", "onTouch: ${e.x} ${e.y}")
                val x = e.x
                val y = e.y
                val crop = cropRect
                val bl = Vec2(crop.left, crop.bottom)
                val br = Vec2(crop.right, crop.bottom)
                val tl = Vec2(crop.left, crop.top)
                val tr = Vec2(crop.right, crop.top)

                val shape = Quad(bl, br, tl, tr)
                // flip to bottom-up coordinates
                listOf(bl, br, tl, tr).forEach { point ->
                    point.y = height - point.y
                }
                val m_shape = CropShape.transform(shape)
                // The touch y is flipped the same way as the quad points, so both are in the
                // bottom-up frame.
                val m_y = height - y
                val m_x = x
                // Points are tested in the order left, top, right, bottom, and the first within
                // tolerance wins, so where hit boxes overlap the earlier edge is chosen.
                val leftPoint = CropShape.intersect(m_shape.bottomLeft, m_shape.bottomRight)
                val touched: CropShape? =
                    if (abs(leftPoint.x - m_x) <= touchTolerance
                        && abs(leftPoint.y - m_y) <= touchTolerance
                    ) {
                        LeftEdge()
                    } else {
                        val topPoint = CropShape.intersect(m_shape.bottomRight, m_shape.topRight)
                        if (abs(topPoint.x - m_x) <= touchTolerance
                            && abs(topPoint.y - m_y) <= touchTolerance
                        ) {
                            TopEdge()
                        } else {
                            val rightPoint = CropShape.intersect(m_shape.topRight, m_shape.topLeft)
                            if (abs(rightPoint.x - m_x) <= touchTolerance
                                && abs(rightPoint.y - m_y) <= touchTolerance
                            ) {
                                RightEdge()
                            } else {
                                val bottomPoint = CropShape.intersect(m_shape.bottomLeft, m_shape.topLeft)
                                if (abs(bottomPoint.x - m_x) <= touchTolerance
                                    && abs(bottomPoint.y - m_y) <= touchTolerance
                                ) {
                                    BottomEdge()
                                } else {
                                    null
                                }
                            }
                        }
                    }
                // Assigned even when null, so a missed touch clears any edge left over from an
                // earlier gesture.
                activeCorner = touched
                if (touched != null) {
                    Log.d("my_tag_touch", "success touchh: ")
                    this.gestureDetector.onTouchEvent(e)
                    // Returning true claims the gesture, so MOVE and UP keep reaching this
                    // listener, and the detector is fed DOWN before any MOVE.
                    return true
                }
                // On a miss the detector never sees this DOWN.
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                this.gestureDetector.onTouchEvent(e)
            }
            MotionEvent.ACTION_UP -> {
                this.gestureDetector.onTouchEvent(e)
                // Cleared only after the detector has handled UP, so any callback triggered by UP
                // still sees the active edge.
                this.activeCorner = null
            }
        }
        return false
    }
}
