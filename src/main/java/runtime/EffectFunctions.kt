// Compose runtime functions under the names the sticker panel calls.
package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

@Composable
fun launchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) = LaunchedEffect(key1, block)

fun mutableIntStateOf(value: Int): IntState = androidx.compose.runtime.mutableIntStateOf(value)

@Composable
fun <T> rememberUpdatedState(newValue: T): State<T> = androidx.compose.runtime.rememberUpdatedState(newValue)
