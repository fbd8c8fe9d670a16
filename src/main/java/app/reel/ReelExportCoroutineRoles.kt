package app.reel

import app.analytics.AnalyticsEvent
import export.ExportSuccess

// reelExportCoroutine's analytics lines, moved here verbatim: ExportSuccess has no stats of this shape and
// AnalyticsEvent.ReelExported is held nowhere. They go back when they stand. This file stays on the left-out list.
internal fun reelExportRest(viewModel: ReelViewModel, exportResult: ExportSuccess) {
            val stats = exportResult.stats
            // Reports the processed share as a float, e.g. 45 processed of 60 total sends 0.75.
            if (stats.reportable) {
                viewModel.analytics.invoke(
                    AnalyticsEvent.ReelExported(stats.processed.toFloat() / stats.total)
                )
            }
}
