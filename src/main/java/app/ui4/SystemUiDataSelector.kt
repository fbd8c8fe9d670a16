package app.ui4

/**
 * Indexes 0 to 6 read one field of a DialogState. Any other index expects an m0.u_2 and blends it
 * with scrimColor.
 */
class SystemUiDataSelector(val index: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {

        return when (index) {
            0 -> (value as DialogState).isNavigationBarContrastEnforced

            // Colours are stored as Long and rewrapped in m0.u_2 on the way out.
            1 -> m0.u_2((value as DialogState).navigationBarColor)

            2 -> (value as DialogState).navigationBarDarkContentEnabled

            3 -> (value as DialogState).navigationBarTransformColorForLightContent

            4 -> m0.u_2((value as DialogState).statusBarColor)

            5 -> (value as DialogState).statusBarDarkContentEnabled

            6 -> (value as DialogState).statusBarTransformColorForLightContent

            else -> m0.S_2.l(
                AppDialogHostKt.scrimColor,
                (value as m0.u_2).a
            ).let { res ->
                m0.u_2(res)
            }
        }
    }

    /**
     * These are shared instances, one per index, so callers need not allocate selectors.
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
