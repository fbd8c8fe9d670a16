package app.analytics.appsflyer

import app.core3.ActionSwitch
import app.datatypes.Uri2
import app.itemsource.Holder
import app.reel.model.Reel
import kotlinx.coroutines.flow.firstOrNull

/**
 * Reads only the first emission of persistent reels. An empty flow falls back to an empty list.
 */
internal suspend fun PreviewTemplatesMapper(job: ImageCacheClearJob) =
    (job.reelRepository.combineFlows(setOf(Holder.Persistent)).firstOrNull() ?: emptyList()).asSequence()
        .flatMap(ActionSwitch<Reel, List<Uri2>>(23))
