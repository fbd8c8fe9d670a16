package app.ui4

import app.theme.AppColors

/**
 * [ColorPalette2] with the accent container color and a content color; the
 * disabled variants are both at alpha 0.2.
 */
object PrimaryShimmerColors : ColorPalette2 {

    /**
     * The background color of the component.
     */
    val containerColor = AppColors.accent

    /**
     * [containerColor] at alpha 0.2.
     */
    val disabledContainerColor = m0.u_2.b(0.2f, containerColor)

    /**
     * The color of the content.
     */
    val contentColor = m0.u_2.e

    /**
     * [contentColor] at alpha 0.2.
     */
    val disabledContentColor = m0.u_2.b(0.2f, contentColor)

    /**
     * surfaceColor returns the content color, while contentColor() below returns the container
     * color.
     */
    override fun surfaceColor(): Long {
        return contentColor
    }

    override fun disabledAlphaColor(): Long {
        return disabledContentColor
    }

    /**
     * enabledContentColor returns the disabled container color, which is at alpha 0.2.
     */
    override fun enabledContentColor(): Long {
        return disabledContainerColor
    }

    override fun contentColor(): Long {
        return containerColor
    }
}
