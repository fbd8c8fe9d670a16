/*
 * Holds one tag's system bar settings in Compose state and passes changes on to the
 * SystemUiController only while activeTag equals that tag. Each setter first writes the new values
 * into schemeData, so a holder that is not active still keeps them. It then either calls the
 * controller or logs that the change was kept. Because _isDynamic is derived from activeTag,
 * changing activeTag changes which holder reaches the controller on its next setter call.
 */
package app.ui4

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import common.applyUpdate
import log.logDebug

/**
 * activeTag is passed in as a MutableState and can be shared, so one tag change can switch which
 * of several holders is live.
 */
class ColorSchemeHolder(
    val controller: SystemUiController,
    data: SystemBarsData,
    initialSchemeKey: String?,
    val activeTag: MutableState<String?>,
) {

    /**
     * The tag is read once from the first data, so later changes to schemeData do not change it.
     */
    val tag: String = data.tag

    val schemeData: MutableState<SystemBarsData> = mutableStateOf(data)

    // Only the holder whose tag is active pushes its changes to the system bars.
    val _isDynamic: State<Boolean> = derivedStateOf { activeTag.value == tag }

    /**
     * schemeKey starts as initialSchemeKey, and it is kept as state for readers.
     */
    val schemeKey: MutableState<String?> = mutableStateOf(initialSchemeKey)

    val userType: MutableState<Any?> = mutableStateOf(null)

    val data: SystemBarsData
        get() = schemeData.value

    /**
     * This is true only while this holder's tag is the active tag. It says nothing about the
     * colours themselves.
     */
    val isLight: Boolean
        get() = _isDynamic.value

    fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        // The snapshot is replaced before the activity check, so an inactive holder still records
        // the requested colour. The result of applyUpdate is cast to SystemBarsData.
        schemeData.value = applyUpdate(
            data,
            NavigationBarColorUpdate(color, darkIcons, navigationBarContrastEnforced, transformColorForLightContent),
        ) as SystemBarsData
        if (isLight) {
            controller.setNavigationBarColor(color, darkIcons, navigationBarContrastEnforced, transformColorForLightContent)
        } else {
            logDebug { "Navigation bar color kept for $tag: holder is not active" }
        }
    }

    fun setStatusBarColor(color: Color, darkIcons: Boolean, transformColorForLightContent: (Color) -> Color) {
        schemeData.value = applyUpdate(
            data,
            StatusBarColorUpdate(color, darkIcons, transformColorForLightContent),
        ) as SystemBarsData
        if (isLight) {
            controller.setStatusBarColor(color, darkIcons, transformColorForLightContent)
        } else {
            logDebug { "Status bar color kept for $tag: holder is not active" }
        }
    }

    fun onColorSchemeMigrated(enabled: Boolean) {
        // data is read again after this assignment, so the navigation-bar update at the second
        // step builds on this status-bar change and not on the older snapshot.
        schemeData.value = SystemBarsFlagSetter.statusBarDarkContent.invoke(data, enabled) as SystemBarsData
        if (isLight) {
            controller.statusBarDarkContentEnabled = enabled
        } else {
            logDebug { "Status bar content kept for $tag: holder is not active" }
        }
        schemeData.value = SystemBarsFlagSetter.navigationBarDarkContent.invoke(data, enabled) as SystemBarsData
        if (isLight) {
            controller.navigationBarDarkContentEnabled = enabled
        } else {
            logDebug { "Navigation bar content kept for $tag: holder is not active" }
        }
    }

    /** Shows or hides both system bars (PageSelectEffect shows them once the splash is hidden). */
    fun setVisible(visible: Boolean) {
        // Both visibility flags get the same value, so there is no way here to show one bar and
        // hide the other.
        schemeData.value = data.copy(isStatusBarVisible = visible, isNavigationBarVisible = visible)
        if (isLight) {
            controller.isSystemBarsVisible = visible
        } else {
            logDebug { "System bars visibility kept for $tag: holder is not active" }
        }
    }
}

/** Another version's name for the holder, which ControllerState stacks by tag. */
typealias ProductQuery = ColorSchemeHolder
