/*
 * Records that the preview tooltip has been shown by setting the flag in the config behind the
 * tooltip reader. The sink is unused.
 */
package app.onboarding.analyzing

import app.reel.sink.Sink
import app.reels5.ReelsConfig

class RefreshConfigCoroutine(private val viewModel: ReelTemplatesViewModel) {

    @JvmName("invoke2")
    suspend operator fun invoke(
        launcher: Sink
    ) {
        val tooltipStateReader = viewModel.reelsConfigRepository
        // Throws ClassCastException if the data source is not a ReelsConfig.
        val ref = (tooltipStateReader.dataSource as ReelsConfig).previewTooltipShown
        // Marks the preview tooltip as shown
        ref.set(true)
    }
}
