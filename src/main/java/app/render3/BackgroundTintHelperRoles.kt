/*
 * Tints a View's background drawable from three sources: a tint list found for the background
 * resource id through DrawableManager, a support tint that callers set, and the tint list and mode
 * that BackgroundTintCompat reports for the view. The constructor takes the view and a
 * DrawableManager. loadFromAttributes reads the styled attributes once, and the setters store a
 * TintInfo. After each change, applyBackgroundTint re-tints the view's current background
 * drawable.
 */
package app.render3

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.R
import app.analytics3.LensBuffer
import compat.BackgroundTintCompat
import compat.ViewCompatHelper
import kotlinx.coroutines.CoroutineDispatcher
import math.Matrix2
import support.DrawableManager
import support.GlResources
import support.TintInfo
import support.TintModeHelper
import video.compression.CompressionComparison

// The View-side kind of the merged BackgroundTintHelper (appcompat's background tint helper), which nothing builds.
// Not built (build/left-out.txt): no file defines its TintInfo, DrawableManager, TintModeHelper, BackgroundTintCompat
// and ViewCompatHelper. BackgroundTintHelper.kt keeps the GL kind.
class BackgroundTintHelper {
    private lateinit var view: View
    private var tmpInfo: TintInfo? = null
    private var backgroundTint: TintInfo? = null
    private var supportTint: TintInfo? = null
    private var backgroundResId = -1

    constructor(view: View) {
        this.view = view
        this.drawableManager = DrawableManager.get()
    }

    /**
     * Property initializers run before a secondary constructor's body, so this null is replaced by
     * the value the constructor sets.
     */
    private var drawableManager: DrawableManager? = null

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val b = LensBuffer.obtainStyledAttributes(view.context, attrs, R.styleable.ViewBackgroundHelper, defStyleAttr)

        ViewCompatHelper.saveAttributeDataForStyleable(view,
            view.context,
            R.styleable.ViewBackgroundHelper,
            attrs,
            b.typedArray,
            defStyleAttr)
        try {
            // Index 0 holds a resource id. Its tint list, if DrawableManager has one, becomes the
            // resource tint.
            if (b.hasValue(0)) {
                backgroundResId = b.getResourceId(0, -1)
                val tintList = drawableManager!!.getTintList(view.context, backgroundResId)
                if (tintList != null) {
                    setInternalBackgroundTint(tintList)
                }
            }

            if (b.hasValue(1)) {
                BackgroundTintCompat.setBackgroundTintList(view, b.getColorStateList(1))
            }

            if (b.hasValue(2)) {
                BackgroundTintCompat.setBackgroundTintMode(view, TintModeHelper.parse(b.getInt(2, -1), null))
            }
        } finally {
            // Runs in finally, so the typed array is recycled even when a lookup above throws.
            b.recycle()
        }
    }

    fun onSetBackgroundResource(resId: Int) {
        backgroundResId = resId
        val tmpList = drawableManager?.getTintList(view.context, resId)
        setInternalBackgroundTint(tmpList)
        applyBackgroundTint()
    }

    fun resetBackground() {
        backgroundResId = -1
        setInternalBackgroundTint(null)
        applyBackgroundTint()
    }

    /**
     * A non-null list reuses the existing TintInfo. Null drops the resource tint entirely rather
     * than blanking it.
     */
    fun setInternalBackgroundTint(tint: ColorStateList?) {
        if (tint != null) {
            if (backgroundTint == null) {
                backgroundTint = TintInfo()
            }
            backgroundTint!!.tintList = tint
            backgroundTint!!.hasTintList = true
        } else {
            backgroundTint = null
        }
        applyBackgroundTint()
    }

    /**
     * A null list still sets hasTintList, so a support tint counts as set even when its list is
     * null.
     */
    fun setSupportBackgroundTintList(tint: ColorStateList?) {
        if (supportTint == null) {
            supportTint = TintInfo()
        }
        supportTint!!.tintList = tint
        supportTint!!.hasTintList = true
        applyBackgroundTint()
    }

    fun getSupportBackgroundTintList(): ColorStateList? {
        return if (supportTint != null) supportTint!!.tintList else null
    }

    fun setSupportBackgroundTintMode(tintMode: PorterDuff.Mode?) {
        if (supportTint == null) {
            supportTint = TintInfo()
        }
        supportTint!!.tintMode = tintMode
        supportTint!!.hasTintMode = true
        applyBackgroundTint()
    }

    fun getSupportBackgroundTintMode(): PorterDuff.Mode? {
        return if (supportTint != null) supportTint!!.tintMode else null
    }

    /**
     * Precedence: when a resource tint exists and the view reports its own tint list or mode, that
     * tint wins. Otherwise the support tint applies, and then the resource tint. For example, with
     * a resource tint and a view tint list X but no mode, X is applied and the support tint is
     * skipped.
     */
    fun applyBackgroundTint() {
        // With no background drawable, nothing is tinted.
        val background: Drawable? = view.background
        if (background != null) {
            val backgroundTintInfo = backgroundTint
            val supportTintInfo = supportTint
            if (backgroundTintInfo != null) {
                // One scratch TintInfo is made on first need and reused on later calls.
                val tempInfo = tmpInfo ?: TintInfo().also { tmpInfo = it }
                // Disregard any tints previously applied by setting everything to null
                tempInfo.tintList = null
                tempInfo.hasTintList = false
                tempInfo.tintMode = null
                tempInfo.hasTintMode = false
                val tintList = BackgroundTintCompat.getBackgroundTintList(view)
                if (tintList != null) {
                    tempInfo.hasTintList = true
                    tempInfo.tintList = tintList
                }
                val tintMode = BackgroundTintCompat.getBackgroundTintMode(view)
                if (tintMode != null) {
                    tempInfo.hasTintMode = true
                    tempInfo.tintMode = tintMode
                }
                // Returns early so the support or resource tint cannot override the view's own
                // tint.
                if (tempInfo.hasTintList || tempInfo.hasTintMode) {
                    DrawableManager.applyTint(background, tempInfo, view.drawableState)
                    return
                }
            }
            if (supportTintInfo != null) {
                DrawableManager.applyTint(background, supportTintInfo, view.drawableState)
            } else if (backgroundTint != null) {
                DrawableManager.applyTint(background, backgroundTint!!, view.drawableState)
            }
        }
    }
}
