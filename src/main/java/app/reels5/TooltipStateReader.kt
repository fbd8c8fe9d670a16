package app.reels5

import kotlinx.coroutines.flow.first

class TooltipStateReader(val dataSource: ReelsDataSource) {
    suspend fun isTooltipShown(): Boolean {
        // Fails with ClassCastException for any other ReelsDataSource.
        val config = dataSource as ReelsConfig
        // A null first value counts as not shown.
        return config.previewTooltipShownFlow.first() ?: false
    }
}
