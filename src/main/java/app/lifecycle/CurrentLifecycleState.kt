package app.lifecycle

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState

/** The composition's lifecycle state, recomposing as it changes (the served currentStateAsState). */
@Composable
fun currentLifecycleState(): Lifecycle.State = LocalLifecycleOwner.current.lifecycle.currentStateAsState().value
