/*
 * Holds one set of system bar settings for a tag: bar behavior, visibility, dark-content flags,
 * bar colors kept as packed Long values, the light-content color transforms and navigation
 * contrast enforcement. As a data class it takes equality and copy from all eleven fields, and
 * equality also compares the transform functions.
 */
package app.ui4

data class DialogState(
    val tag: String,
    val systemBarsBehavior: Int,
    val isStatusBarVisible: Boolean,
    val isNavigationBarVisible: Boolean,
    val statusBarDarkContentEnabled: Boolean,
    val navigationBarDarkContentEnabled: Boolean,
    val statusBarColor: Long,
    val navigationBarColor: Long,
    val statusBarTransformColorForLightContent: Function1<m0.u_2, Any?>,
    val navigationBarTransformColorForLightContent: Function1<m0.u_2, Any?>,
    val isNavigationBarContrastEnforced: Boolean
) {
    /**
     * Labels the text LocalSystemUiData and wraps the behavior as SystemBarsBehavior(value=...);
     * both colors pass through m0.u_2.h before printing.
     */
    override fun toString(): String =
        "LocalSystemUiData(tag=$tag, systemBarsBehavior=SystemBarsBehavior(value=$systemBarsBehavior)" +
            ", isStatusBarVisible=$isStatusBarVisible, isNavigationBarVisible=$isNavigationBarVisible" +
            ", statusBarDarkContentEnabled=$statusBarDarkContentEnabled" +
            ", navigationBarDarkContentEnabled=$navigationBarDarkContentEnabled" +
            ", statusBarColor=${m0.u_2.h(statusBarColor)}, navigationBarColor=${m0.u_2.h(navigationBarColor)}" +
            ", statusBarTransformColorForLightContent=$statusBarTransformColorForLightContent" +
            ", navigationBarTransformColorForLightContent=$navigationBarTransformColorForLightContent" +
            ", isNavigationBarContrastEnforced=$isNavigationBarContrastEnforced)"
}
