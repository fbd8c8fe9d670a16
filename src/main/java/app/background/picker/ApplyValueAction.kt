package app.background.picker

import app.unsplash.model.UnsplashPhoto

/**
 * Applies [source] to the picker state held in [stateFlow].
 */
class ApplyValueAction(
    val source: UnsplashPhoto,
    val stateFlow: T.e0_2<*>,
) {
    /**
     * Fails with a cast exception unless the value is a BackgroundUnsplashState.
     */
    suspend fun apply() {
        (stateFlow.value as BackgroundUnsplashState).loadImageForItem(source)
    }
}
