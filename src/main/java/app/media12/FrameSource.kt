package app.media12

/**
 * Joins the polling and collecting contracts; readFrame moves one frame through the stage.
 */
interface FrameSource : FramePoller, FrameCollector {
    suspend fun readFrame()
}
