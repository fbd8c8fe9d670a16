package app.media6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.core3.ActionSwitch
import app.ui.ConstantProvider
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

public val playerCacheLocal: ProvidableCompositionLocal<PlayerPool?> = compositionLocalOf(
    defaultFactory = ConstantProvider(15) as () -> PlayerPool?
)

@Composable
public fun providePlayerCache(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on content, so a new content lambda builds a new pool.
    val cache = remember(content) { 
        PlayerPool(context, scope, ActionSwitch(10))
    }
    
    // Keyed on context and cache, so a context or pool change also runs the release below.
    DisposableEffect(context, cache) {
        onDispose {
            // onDispose cannot suspend and releasing needs the mutex, so the release is launched
            // on the pool's scope, outside its cancellation so it runs after the scope ends.
            cache.scope.launch(NonCancellable) { cache.releaseAllPlayers() }
        }
    }
    
    CompositionLocalProvider(playerCacheLocal provides cache) {
        content()
    }
}
