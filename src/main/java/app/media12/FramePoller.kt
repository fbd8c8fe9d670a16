package app.media12

/**
 * The polling half of a frame stage: waits for the stage's work to finish.
 */
interface FramePoller {
    suspend fun poll()
}
