package app.sessionflow

class RunRelease<R : Any>(
    private val exception: Throwable,
    private val state: SessionRunner<R>,
) {
    suspend fun run() {
        // Reports the original failure through r4.c_2.
        r4.c_2(exception)
    }
}
