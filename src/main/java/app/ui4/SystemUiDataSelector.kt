/*
 * Maps an index to one field read from a DialogState and turns the packed color Longs into Compose
 * Color values. A final case takes a Color instead and combines it with scrimColor through
 * m0.S_2.l. Indexes 0 to 6 expect a DialogState and any other index expects a Color, so a value of
 * the wrong type fails the cast.
 */
package app.ui4

class SystemUiDataSelector(val index: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {

        return when (index) {
            0 -> (value as DialogState).isNavigationBarContrastEnforced

            // The color is stored as a Long, so its bits are reinterpreted as ULong to rebuild a
            // Compose Color without changing them.
            1 -> androidx.compose.ui.graphics.Color(((value as DialogState).navigationBarColor).toULong())

            2 -> (value as DialogState).navigationBarDarkContentEnabled

            3 -> (value as DialogState).navigationBarTransformColorForLightContent

            4 -> androidx.compose.ui.graphics.Color(((value as DialogState).statusBarColor).toULong())

            5 -> (value as DialogState).statusBarDarkContentEnabled

            6 -> (value as DialogState).statusBarTransformColorForLightContent

            else -> m0.S_2.l(
                AppDialogHostKt.scrimColor,
                (value as androidx.compose.ui.graphics.Color).value.toLong()
            ).let { res ->
                androidx.compose.ui.graphics.Color((res).toULong())
            }
        }
    }

    /**
     * Each constant fixes one index, so callers reuse these shared instances; COLOR_BLEND, with
     * index 7, reaches the Color-blending case.
     */
    companion object {

        @JvmField
        val NAVIGATION_BAR_CONTRAST_ENFORCED = SystemUiDataSelector(0)

        @JvmField
        val NAVIGATION_BAR_COLOR = SystemUiDataSelector(1)

        @JvmField
        val NAVIGATION_BAR_DARK_CONTENT_ENABLED = SystemUiDataSelector(2)

        @JvmField
        val NAVIGATION_BAR_TRANSFORM_COLOR = SystemUiDataSelector(3)

        @JvmField
        val STATUS_BAR_COLOR = SystemUiDataSelector(4)

        @JvmField
        val STATUS_BAR_DARK_CONTENT_ENABLED = SystemUiDataSelector(5)

        @JvmField
        val STATUS_BAR_TRANSFORM_COLOR = SystemUiDataSelector(6)

        @JvmField
        val COLOR_BLEND = SystemUiDataSelector(7)
    }
}
