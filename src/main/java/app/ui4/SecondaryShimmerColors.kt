package app.ui4

import app.theme.AppColors

/**
 * [ColorPalette2] with the accent container color and a content color; the
 * disabled content color is the same as the enabled one.
 */
object SecondaryShimmerColors : ColorPalette2 {

    /**
     * These overrides read properties declared below; the object is fully initialized before any
     * call, so they see set values.
     */
    override fun surfaceColor(): Long {
        return contentColor
    }

    override fun disabledAlphaColor(): Long {
        return disabledContentColor
    }

    /**
     * enabledContentColor returns disabledContainerColor, which here is AppColors.accentDisabled.
     */
    override fun enabledContentColor(): Long {
        return disabledContainerColor
    }

    override fun contentColor(): Long {
        return containerColor
    }

    /**
     * The background color of the component.
     */
    val containerColor = AppColors.accent

    /**
     * The background color of the component when it is disabled.
     */
    val disabledContainerColor = AppColors.accentDisabled

    /**
     * The color of the content.
     */
    val contentColor = m0.u_2.e

    /**
     * The color of the content when the component is disabled.
     */
    val disabledContentColor = contentColor
}
