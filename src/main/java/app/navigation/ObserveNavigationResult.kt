package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.filterNotNull
import results.ResultKey

/** Hands each result a screen above stored under [key] in [handle] to [onResult] once, then clears it. */
@Composable
fun <T : Any> ObserveNavigationResult(key: ResultKey<T>, handle: SavedStateHandle, onResult: (T) -> Unit) {
    LaunchedEffect(key, handle) {
        handle.getStateFlow<T?>(key.name, null).filterNotNull().collect {
            handle[key.name] = null
            onResult(it)
        }
    }
}
