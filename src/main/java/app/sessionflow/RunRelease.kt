package app.sessionflow

class RunRelease<R : Any>(
    private val exception: Throwable,
    private val state: SessionRunner<R>,
) {
    suspend fun run() {
        // Reports the original failure through ExitCase.Failure.
        arrow.fx.coroutines.ExitCase.Failure(exception)
    }
}
