package app.audio.staticframes

internal class StaticFramesAwaitJob(
    private val player: StaticFramesAudioPlayer,
) : suspend () -> p4.c_2<FrameSource, AudioResult> {
    /**
     * Each attempt calls openSource again, which creates a fresh binding.
     */
    override suspend fun invoke(): p4.c_2<FrameSource, AudioResult> = StaticFramesAudioPlayer.openSource(player)
}
