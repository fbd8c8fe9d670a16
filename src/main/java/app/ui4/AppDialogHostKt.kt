@file:JvmName("AppDialogHostKt")

package app.ui4

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlin.random.Random

/**
 * Reading this outside LiftAppContent throws, so rememberDialogValue must be called inside it.
 */
val LocalDialogState = compositionLocalOf<ControllerState> { error("No ControllerState provided") }

val scrimColor: Color = Color(red = 0f, green = 0f, blue = 0f, alpha = 0.3f)

val defaultSystemUiStyle = SystemUiStyle.Default

@Composable
fun LiftAppContent(
    content: @Composable () -> Unit
) {
    val tag = "LiftApp"

    // Window of an enclosing dialog, else the window of the activity found through the context chain
    val dialogWindow = (LocalView.current.parent as? DialogWindowProvider)?.window
        ?: LocalView.current.context.let {
            var context = it
            run {
                // An Activity is itself a ContextWrapper, so it is checked before unwrapping. The
                // loop yields null once the chain reaches a non-wrapper.
                while (context is ContextWrapper) {
                    if (context is Activity) return@run (context as Activity).window
                    context = (context as ContextWrapper).baseContext
                }
                null
            }
        }

    val view = LocalView.current
    // Keyed on both view and window, so the bar-colour object is rebuilt when either changes (the served
    // controller's own remember of its AndroidSystemUiController).
    val systemBarColors = rememberSystemUiController(dialogWindow)

    val id = remember { tag }

    val state = ControllerState(systemBarColors)
    CompositionLocalProvider(
        LocalDialogState provides state,
        content = {
            key(id) {
                content()
            }
        }
    )
}

@Suppress("UNCHECKED_CAST")
fun applyDialogState(
    data: DialogState,
    controller: SystemUiController,
) {
    controller.setStatusBarColor(Color(data.statusBarColor.toULong()), data.statusBarDarkContentEnabled, data.statusBarTransformColorForLightContent as (Color) -> Color)
    controller.setNavigationBarColor(
        Color(data.navigationBarColor.toULong()),
        data.navigationBarDarkContentEnabled,
        data.isNavigationBarContrastEnforced,
        data.navigationBarTransformColorForLightContent as (Color) -> Color
    )

    // The served controller skips these without an insets controller: only the bar colours are
    // applied then, and bar behaviour and visibility stay as they were.
    controller.systemBarsBehavior = data.systemBarsBehavior
    controller.isStatusBarVisible = data.isStatusBarVisible
    controller.isNavigationBarVisible = data.isNavigationBarVisible
}

@Composable
fun rememberDialogValue(tag: String): ProductQuery? {
    val state = LocalDialogState.current
    // A five-digit suffix (10000 to 99999) keeps two callers with the same tag apart in most
    // cases. It is remembered, so it stays fixed across recompositions.
    val id2 = remember { "$tag-${Random.nextInt(10000, 100000)}" }

    // register runs only on first composition, and its result is kept.
    val stateValue = remember { mutableStateOf(state.push(id2)) }
    DisposableEffect(Unit) {
        // The same id is unregistered when this leaves composition.
        onDispose {
            state.remove(id2)
        }
    }
    return stateValue.value
}
