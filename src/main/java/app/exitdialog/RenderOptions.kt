/*
 * Collects the inputs for EGL setup: a parent template loader and tag, plus two config attribute
 * sets and one context attribute set, all built once per instance. setUpRender tries windowConfig
 * first, falls back to pbufferConfig when that matches nothing, and then creates the context with
 * contextConfig.
 */
package app.exitdialog

import android.opengl.EGL14
import app.config.attributes.EglConfigAttribute
import app.config.attributes.EglConfigAttributes
import app.config.attributes.EglContextAttributes
import app.config.attributes.EglContextClientVersionAttr
import app.egl.TemplateLoader

class RenderOptions(val parentContext: TemplateLoader, val tag: String)
{
    /**
     * Asks for a window-surface config with 8-bit red, green and blue, no alpha, ES 2 rendering
     * and 4x multisampling (one sample buffer, four samples); the buffer size of 24 is 8 + 8 + 8,
     * and `0 or X` is just X.
     */
    val windowConfig: EglConfigAttributes = EglConfigAttributes(
        mapOf(
            EglConfigAttribute(EGL14.EGL_LEVEL) to 0,
            EglConfigAttribute(EGL14.EGL_RENDERABLE_TYPE) to
                    ((0 or EGL14.EGL_OPENGL_ES2_BIT)),
            EglConfigAttribute(EGL14.EGL_COLOR_BUFFER_TYPE) to EGL14.EGL_RGB_BUFFER,
            EglConfigAttribute(EGL14.EGL_SURFACE_TYPE) to ((0 or EGL14.EGL_WINDOW_BIT)),
            EglConfigAttribute(EGL14.EGL_RED_SIZE) to 8,
            EglConfigAttribute(EGL14.EGL_GREEN_SIZE) to 8,
            EglConfigAttribute(EGL14.EGL_BLUE_SIZE) to 8,
            EglConfigAttribute(EGL14.EGL_ALPHA_SIZE) to 0,
            EglConfigAttribute(EGL14.EGL_BUFFER_SIZE) to 24,
            EglConfigAttribute(EGL14.EGL_SAMPLE_BUFFERS) to 1,
            EglConfigAttribute(EGL14.EGL_SAMPLES) to 4
        ).toMap()
    )

    /**
     * Has the same values as windowConfig, but with no surface type or alpha size given, so fewer
     * configs are ruled out.
     */
    val pbufferConfig: EglConfigAttributes =
        EglConfigAttributes(
            mapOf(
                EglConfigAttribute(EGL14.EGL_LEVEL) to 0,
                EglConfigAttribute(EGL14.EGL_RENDERABLE_TYPE) to
                        ((0 or EGL14.EGL_OPENGL_ES2_BIT)),
                EglConfigAttribute(EGL14.EGL_COLOR_BUFFER_TYPE) to EGL14.EGL_RGB_BUFFER,
                EglConfigAttribute(EGL14.EGL_RED_SIZE) to 8,
                EglConfigAttribute(EGL14.EGL_GREEN_SIZE) to 8,
                EglConfigAttribute(EGL14.EGL_BLUE_SIZE) to 8,
                EglConfigAttribute(EGL14.EGL_BUFFER_SIZE) to 24,
                EglConfigAttribute(EGL14.EGL_SAMPLE_BUFFERS) to 1,
                EglConfigAttribute(EGL14.EGL_SAMPLES) to 4
            ).toMap()
        )

    /**
     * Client version 2 matches the EGL_OPENGL_ES2_BIT that both config sets request.
     */
    val contextConfig: EglContextAttributes = EglContextAttributes(
        mapOf(
            EglContextClientVersionAttr() to 2
        ).toMap()
    )
}
