/*
 * Palette that takes the shared base and accent colors plus half-alpha versions of each and serves
 * them through the ColorPalette2 getters.
 */
package musicplayer

import app.compose3.ComposeIconHolder
import app.ui4.ColorPalette2
import app.theme.AppColors
import m0.u_2.b as withAlpha

class ThemeColors: ColorPalette2 {
    /**
     * All four colors are read and derived once, when the instance is built.
     */
    val baseColor: Long = ComposeIconHolder.baseColor
    val dimBaseColor = withAlpha(0.5f, baseColor)
    val accentColor: Long = AppColors.accent
    val dimAccentColor = withAlpha(0.5f, accentColor)

    override fun enabledContentColor(): Long {
        return dimBaseColor
    }

    override fun contentColor(): Long {
        return baseColor
    }

    /**
     * The disabled slot returns the dimmed accent, not the dimmed base.
     */
    override fun disabledAlphaColor(): Long {
        return dimAccentColor
    }

    override fun surfaceColor(): Long {
        return accentColor
    }
}
