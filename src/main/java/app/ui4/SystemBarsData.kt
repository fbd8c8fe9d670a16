package app.ui4

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/** The bar colours a [ColorSchemeHolder] keeps for its tag: the tagged system-bars snapshot, [DialogState]. */
typealias SystemBarsData = DialogState

/** [ColorSchemeHolder.setNavigationBarColor]'s request, applied to the holder's bar data. */
class NavigationBarColorUpdate(
    val color: Color,
    val darkIcons: Boolean,
    val navigationBarContrastEnforced: Boolean,
    val transformColorForLightContent: (Color) -> Color,
) : (SystemBarsData) -> SystemBarsData {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: SystemBarsData): SystemBarsData = data.copy(
        navigationBarColor = color.value.toLong(),
        navigationBarDarkContentEnabled = darkIcons,
        isNavigationBarContrastEnforced = navigationBarContrastEnforced,
        navigationBarTransformColorForLightContent = transformColorForLightContent as Function1<m0.u_2, Any?>,
    )
}

/** [ColorSchemeHolder.setStatusBarColor]'s request, applied to the holder's bar data. */
class StatusBarColorUpdate(
    val color: Color,
    val darkIcons: Boolean,
    val transformColorForLightContent: (Color) -> Color,
) : (SystemBarsData) -> SystemBarsData {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: SystemBarsData): SystemBarsData = data.copy(
        statusBarColor = color.value.toLong(),
        statusBarDarkContentEnabled = darkIcons,
        statusBarTransformColorForLightContent = transformColorForLightContent as Function1<m0.u_2, Any?>,
    )
}

/** The bars' dark-content flags of [ColorSchemeHolder.onColorSchemeMigrated], each set on a copy of the bar data. */
object SystemBarsFlagSetter {
    val statusBarDarkContent: (SystemBarsData, Boolean) -> SystemBarsData =
        { data, enabled -> data.copy(statusBarDarkContentEnabled = enabled) }
    val navigationBarDarkContent: (SystemBarsData, Boolean) -> SystemBarsData =
        { data, enabled -> data.copy(navigationBarDarkContentEnabled = enabled) }
}

/**
 * Both bars of [holder] in one colour (the effects' `ComposeUtils.setColor`, the `$default` form with mask 12):
 * the navigation bar keeps its contrast enforced and light content on either bar gets a 30 % black scrim,
 * the defaults of the served controller's `setSystemBarsColor`.
 */
fun setSystemBarsColor(holder: ColorSchemeHolder, color: Long, darkIcons: Boolean) {
    val barColor = Color(color.toULong())
    holder.setStatusBarColor(barColor, darkIcons, blackScrimmed)
    holder.setNavigationBarColor(barColor, darkIcons, true, blackScrimmed)
}

internal val blackScrimmed: (Color) -> Color = { Color.Black.copy(alpha = 0.3f).compositeOver(it) }
