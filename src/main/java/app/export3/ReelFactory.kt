/*
 * Turns a reel into an ExportInfo. It takes the id, total display duration, scene size and update
 * time from the reel, with the snapshot at zero and animation always on.
 */
package app.export3

import app.data.ExportInfo
import app.reel.model.Reel
import app.reel.model.totalDisplayDuration
import app.reels4.ReelPlayerFactory
import kotlin.time.Duration

internal object ReelFactory {
    fun create(
        reel: Reel,
        viewerAppFactory: ReelPlayerFactory,
        delayDuration: Duration
    ) = ExportInfo(
        id = reel.id,
        hasAnimation = true,
        duration = reel.totalDisplayDuration,
        snapshotAt = Duration.ZERO,
        resolution = reel.sceneConfig.size,
        updated = reel.updatedAt,
        exportDescriptionFactory = ReelInfoProvider(
            reel = reel,
            viewerAppFactory = viewerAppFactory,
            delayDuration = delayDuration
        )
    )
}
