@file:JvmName("SplashContentKt")

package app.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.flow.StateFlow
import splashstate.SplashVisibility

/** MainActivity's splash step (its showingState), which MainActivity's content provides to the screens. */
val LocalSplashState = staticCompositionLocalOf<StateFlow<SplashVisibility>> { error("No splash state provided") }

/** The splash step as a state: the dashboard's colour-scheme block follows it (SplashScreenKt, SourceCollectJob). */
@Composable
fun rememberState(): MutableState<SplashVisibility> {
    val steps = LocalSplashState.current
    val state = remember(steps) { mutableStateOf(steps.value) }
    LaunchedEffect(steps) { steps.collect { state.value = it } }
    return state
}
