/*
 * Bundles unrelated behaviours into one class chosen by kind: an EGL window-surface factory, a
 * plugin that registers two systems on the update stage, and a text helper that steps an index
 * across code points. Only getLabel and onResult read kind, and only kind 12 changes their result;
 * the EGL methods and findOffset behave the same for every kind.
 */
package app.analytics.tasks

import android.text.Editable
import android.util.Log
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.exitdialog.UpdateStage
import app.flow.SystemDispatch
import glview.EGLWindowSurfaceFactory
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

// The roles that can't compile yet wait in MultiPluginRoles.kt (README).
/** [kind] selects which of the shared behaviours an instance provides. */
class MultiPlugin(val kind: Int) :
    EGLWindowSurfaceFactory,
    ResultCallback {

    /**
     * The Boolean is ignored; every instance made this way has kind 8.
     */
    constructor(flag: Boolean) : this(8)

    fun isEmpty(sequence: CharSequence): Boolean = false

    /**
     * Kind 23, GLTextureView's default: a window surface on the view's SurfaceTexture, or null when
     * EGL refuses the window (the thread then treats the surface as bad).
     */
    override fun createWindowSurface(egl: EGL10, display: EGLDisplay, config: EGLConfig, nativeWindow: Any?): EGLSurface? =
        try {
            egl.eglCreateWindowSurface(display, config, nativeWindow, null)
        } catch (e: IllegalArgumentException) {
            Log.e("GLTextureView", "eglCreateWindowSurface", e)
            // Only IllegalArgumentException is caught; other errors from EGL still propagate.
            null
        }

    override fun destroySurface(egl: EGL10, display: EGLDisplay, surface: EGLSurface) {
        egl.eglDestroySurface(display, surface)
    }

    override fun getLabel(): String = when (kind) {
        // Any other kind, including 8 and 23, reports CropAnimationPlugin.
        12 -> "HierarchyPlugin"
        else -> "CropAnimationPlugin"
    }

    /** Kind 12, the HierarchyPlugin: the roots' transforms and visibility handed down to their children. The other kinds wait in MultiPluginRoles.kt. */
    override fun onResult(builder: WorldBuilder) {
        when (kind) {
            12 -> {
                val stage = UpdateStage
                // Systems 5 then 6 are added in this order; kinds other than 12 register nothing.
                builder.addSystemToStage(stage, SystemDispatch(5))
                builder.addSystemToStage(stage, SystemDispatch(6))
            }
        }
    }

    companion object {
        /** Moves [count] code points from this index, or returns -1 on a broken surrogate pair. */
        fun Int.findOffset(forward: Boolean, count: Int, editable: Editable): Int {
            // Example on a text of a, one surrogate pair, b (length 4): forward from 0 by 2 ends
            // at 3, backward from 3 by 1 ends at 1.
            var currentIndex = this
            var remaining = count
            // True once one half of a pair has been read but not its partner.
            var inSurrogatePair = false

            if (forward) {
                if (currentIndex < 0 || editable.length < currentIndex || remaining < 0) {
                    return -1
                }

                while (remaining != 0) {
                    if (currentIndex >= editable.length) {
                        // Running out of text ends at the length even with count left, unless a
                        // pair is half read.
                        return if (inSurrogatePair) -1 else currentIndex
                    }

                    val character = editable[currentIndex]

                    if (inSurrogatePair) {
                        // A high surrogate not followed by a low one breaks out with count left,
                        // so the result is -1.
                        if (!Character.isLowSurrogate(character)) {
                            break
                        }
                        // A whole pair counts as one code point.
                        remaining--
                        currentIndex++
                        inSurrogatePair = false
                    } else if (Character.isSurrogate(character)) {
                        currentIndex++
                        inSurrogatePair = true
                        // A low surrogate with no high surrogate before it is broken input.
                        if (Character.isLowSurrogate(character)) {
                            break
                        }
                    } else {
                        currentIndex++
                        remaining--
                    }
                }
            } else {
                if (currentIndex < 0 || editable.length < currentIndex || remaining < 0) {
                    return -1
                }

                while (remaining != 0) {
                    // Steps back before reading, so the char examined is the one left of the
                    // index.
                    currentIndex--
                    if (currentIndex < 0) {
                        // Reaching the start clamps to 0 rather than failing.
                        return if (inSurrogatePair) -1 else 0
                    }

                    val character = editable[currentIndex]

                    if (inSurrogatePair) {
                        if (!Character.isHighSurrogate(character)) {
                            break
                        }
                        remaining--
                        inSurrogatePair = false
                    } else if (Character.isSurrogate(character)) {
                        inSurrogatePair = true
                        // Going backward the low half comes first, so a high surrogate met alone
                        // is broken.
                        if (Character.isHighSurrogate(character)) {
                            break
                        }
                    } else {
                        remaining--
                    }
                }
            }

            // A count of 0 returns the start index unchanged.
            if (remaining == 0) {
                return currentIndex
            }

            return -1
        }
    }
}
