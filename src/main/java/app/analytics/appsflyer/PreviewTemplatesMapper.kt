package app.analytics.appsflyer

import Ol.H_2
import app.core3.ActionSwitch
import app.itemsource.Holder
import hk.Z_2
import kotlinx.coroutines.flow.firstOrNull

/**
 * Reads only the first emission of persistent reels. An empty flow falls back to Tl.j.M.
 */
private suspend fun PreviewTemplatesMapper(job: ImageCacheClearJob) =
    H_2.t(
        (job.reelRepository.combineFlows(Z_2.a(Holder.Persistent)).firstOrNull() ?: Tl.j.M).asSequence(),
        ActionSwitch(23),
    )
