package app.reels5

import kotlinx.coroutines.flow.Flow

/** The reels' own settings: whether the preview tooltip was shown and the reels maker opened. */
interface ReelsDataSource {
    val previewTooltipShownFlow: Flow<Boolean?>
    val reelsMakerOpenedFlow: Flow<Boolean?>
}
