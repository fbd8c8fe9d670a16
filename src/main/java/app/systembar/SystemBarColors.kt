/*
 * Sets the navigation and status bar colors of an optional Window. It first reports to the
 * DispatchHolder target whether the background is light. It then writes the color as ARGB, passed
 * through the caller's transform when the background is light and the target's check does not
 * return true. With a null window no holder exists and both methods do nothing.
 */
package app.systembar

import android.os.Build
import android.view.View
import android.view.Window
import app.dispatch4.DispatchHolder
import graphics.ColorUtils
import graphics.ColorValue

class SystemBarColors(
    val view: View,
    val window: Window?,
) {
    val styler = window?.let { DispatchHolder(view, it) }

    fun applyNavigationBar(
        color: Long,
        isLightBackground: Boolean,
        contrast: Boolean,
        transformColorForLightContent: (ColorValue) -> ColorValue
    ) {
        styler?.target?.onStateChanged(light = isLightBackground)
        // The contrast setter exists only from API 29, so older releases ignore the contrast flag.
        if (Build.VERSION.SDK_INT >= 29) {
            window?.setNavigationBarContrastEnforced(contrast)
        }
        if (window != null) {
            val colorValue = ColorValue(color)
            // Without a styler the color is always transformed for light content
            val newColor =if (isLightBackground && styler?.target?.isLoading() != true) {
                transformColorForLightContent(colorValue)
            } else {
                colorValue
            }
            window.navigationBarColor = ColorUtils.toArgb(newColor)
        }

    }

    fun applyStatusBar(
        color: Long,
        isLightBackground: Boolean,
        transformColorForLightContent: (ColorValue) -> ColorValue
    ) {
        styler?.target?.setReadOnly(light = isLightBackground)
        if (window != null) {
            val colorValue = ColorValue(color)
            // Checks isReady here, not isLoading as applyNavigationBar does.
            val newColor =if (isLightBackground && styler?.target?.isReady() != true) {
                transformColorForLightContent(colorValue)
            } else {
                colorValue
            }
            window.statusBarColor = ColorUtils.toArgb(newColor)
        }
    }
}
