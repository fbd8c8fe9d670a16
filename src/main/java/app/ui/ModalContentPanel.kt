package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.ui4.StateHolder
import kotlinx.coroutines.launch

/** A panel's state holder kept across recompositions; a new scope or density makes a new one. */
@Composable
fun rememberScopedState(): StateHolder {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    return remember(scope, density) { StateHolder(scope, density) }
}

/**
 * The screen's [content], with a modal panel over it that shows [topBar] while [stateHolder] holds a state
 * (set by setState; back hides the holder's sheet state, and once hidden the holder clears its state).
 */
@Composable
fun ModalContentPanel(stateHolder: StateHolder, topBar: @Composable () -> Unit, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize()) {
        content()
        if (stateHolder.state.value != null) {
            BackHandler { stateHolder.scope.launch { stateHolder.measureController.hide() } }
            Surface(Modifier.fillMaxSize()) { topBar() }
        }
    }
}
