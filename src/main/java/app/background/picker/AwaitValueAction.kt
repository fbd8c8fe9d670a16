package app.background.picker

/**
 * Awaits the picker state held in [stateFlow].
 */
class AwaitValueAction(
    val stateFlow: T.e0_2<*>,
) {
    /**
     * Fails with a cast exception unless the value is a BackgroundUnsplashState.
     */
    suspend fun await() {
        (stateFlow.value as BackgroundUnsplashState).loadPhotos()
    }
}
