// Java names this file's class DialogHostKt (ComposeRetainer, ActionCounter, the destinations' HostStates).
@file:JvmName("DialogHostKt")

package app.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import theme.Palette

/**
 * The default factory calls error, so reading this outside a DialogHost throws instead of
 * returning a handler.
 */
val LocalHostController = compositionLocalOf<DialogHandler> { error("No DialogHandler provided") }

val defaultHostColor: Color = Palette.dialogBackground

@Composable
fun DialogHost(
    content: @Composable () -> Unit
) {
    // One holder per DialogHost; remember keeps the same instance across recompositions, so every
    // controller below shares it.
    val state = remember { DialogStateHolderImpl() }
    CompositionLocalProvider(LocalHostController provides state) {
        with(state) {
            content()
        }
    }
}

@Stable
@Composable
@JvmName("rememberDialogController")
fun rememberDialogController(
    defaultColor: Color? = null
): CountingDialogController {
    val hostController = LocalHostController.current

    // A new wrapper is built only when the host handler or default colour changes; otherwise
    // recomposition returns the same instance and its count.
    val controller = remember(hostController, defaultColor) { CountingDialogController(hostController, defaultColor) }
    DisposableEffect(hostController, defaultColor) {
        onDispose {
            // When either key changes or the caller leaves composition, the old wrapper is
            // switched off, so late onStart or onEnd calls on it leave the host and the count
            // untouched.
            controller.disabled.value = true
        }
    }
    return controller
}
