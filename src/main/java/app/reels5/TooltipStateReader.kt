package app.reels5

import kotlinx.coroutines.flow.first

class TooltipStateReader(val dataSource: ReelsDataSource) {
    suspend fun isTooltipShown(): Boolean {
        // Fails with ClassCastException for any other ReelsDataSource.
        val config = dataSource as ReelsConfig
        // A null first value counts as not shown.
        return config.previewTooltipShownFlow.first() ?: false
    }

    /**
     * Whether the templates tab shows the reel categories. The app has no remote config: the reels
     * ship with it (assets/reels/reels.json), so they are shown.
     */
    fun usePreviewRemoteConfig(): Boolean = true

    /**
     * Whether a reel's card shows the reel's name instead of its song's: the song's, as the
     * onboarding's reel cards show (LoadTemplatesCoroutine's ItemMapper).
     */
    fun usePreviewRemoteConfigTooltips(): Boolean = false

    /**
     * Whether a reel's export takes its template's music (the template's preview video) as its audio
     * track. The app has no remote config to turn it off, and the previews carry the music, so it does.
     */
    fun isAudioEnabled(): Boolean = true
}
