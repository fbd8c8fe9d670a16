package app.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier

// CompositionHost's first members (README): their registry (ComponentRegistry, ComponentFactory, ComponentsContent,
// TertiaryKeys) stands nowhere. CompositionHost.kt keeps the host the reels maker's screen calls.
object CompositionHost {
    /**
     * compositionLocalOf, so when the provided registry changes only readers of it recompose.
     */
    val DefaultProviders: ProvidableCompositionLocal<ComponentRegistry> =
        compositionLocalOf(defaultFactory = ComponentFactory())
    val EmptyContent: @Composable () -> Unit = TertiaryKeys

    // Provides a fresh registry to the content on every composition.
    @Composable
    fun ProvideComponents(
        modifier: Modifier,
        providers: (ComponentRegistry) -> Unit,
        content: @Composable () -> Unit
    ) {
        // Not remembered, so each recomposition here creates and provides a new instance.
        val registry = ComponentRegistry()
        CompositionLocalProvider(DefaultProviders provides registry) {
            ComponentsContent(providers, modifier, content)
        }
    }
}
