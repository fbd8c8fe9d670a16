package app.media12

/**
 * The collecting half of a frame stage: runs its next step.
 */
interface FrameCollector {
    suspend fun next()
}
