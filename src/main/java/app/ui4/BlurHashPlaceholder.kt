/*
 * Supplies one BlurHashRepository to a composable subtree through a composition local.
 * rememberRepository builds it on a Default-dispatcher scope and recreates it only when its keys
 * change.
 */
package app.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.Dispatchers

val LocalBlurHashProvider = compositionLocalOf<BlurHashRepository> {
    // The default factory throws, so reading LocalBlurHashProvider outside provideBlurHash fails
    // instead of falling back.
    error("BlurHashProvider not provided")
}

@Composable
fun provideBlurHash(
    content: @Composable () -> Unit
) {
    // With no keys, the repository lasts for the whole composition.
    val repository = rememberRepository()
    CompositionLocalProvider(LocalBlurHashProvider provides repository) {
        content()
    }
}

@Composable
fun rememberRepository(vararg keys: Any?): BlurHashRepository {
    val scope = rememberCoroutineScope(getContext = { Dispatchers.Default })
    val repo = remember(*keys) { BlurHashRepository(scope) }
    // Closes the repository's decoding thread when the keys change or the composition ends
    DisposableEffect(*keys) {
        onDispose { repo.dispatcher.close() }
    }
    return repo
}
