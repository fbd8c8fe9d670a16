package app.testing

import android.opengl.EGL14
import android.opengl.EGLDisplay
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEGL14
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Robolectric's EGL (robolectric.properties), which answers eglGetCurrentDisplay with null: a device answers
 * EGL_NO_DISPLAY (handle 0) when no context is current, and graphics-core (instrumented there, so its native
 * library is not loaded and its bindings answer 0) then makes no fence.
 */
@Implements(EGL14::class)
class NoCurrentEglDisplay : ShadowEGL14() {
    companion object {
        @JvmStatic
        @Implementation
        fun eglGetCurrentDisplay(): EGLDisplay =
            ReflectionHelpers.callConstructor(EGLDisplay::class.java, ClassParameter.from(Long::class.javaPrimitiveType, 0L))
    }
}
