package flows

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

/** A view model's state flow as Compose state, as the other screens collect it (app.flows.FlowStates). */
@Composable
fun <T> collectAsState(flow: StateFlow<T>): State<T> = flow.collectAsStateWithLifecycle()
