/*
 * Loads template preview data at startup by running three loads at once inside one coroutineScope:
 * a preview query, every template turned into a summary, and the first emission of persistent
 * reels turned into export items. The templates and reels are then joined, filtered using the keys
 * of the query result, and passed to syncTemplates. The whole block is timed and the duration is
 * logged afterwards. If any load fails, coroutineScope cancels the other two and the failure
 * leaves run, so no sync and no log happen.
 */
package app.analytics.appsflyer

import app.data.ExportInfo
import app.data.TemplateFilter
import app.export3.ReelFactory
import app.initialization.Initializer
import app.itemsource.Holder
import app.media11.ResourceHolder
import app.reels4.ReelPlayerFactory
import app.reels6.StorageRouter
import app.templates.TemplatePreviewRepository
import app.templates.TemplateSummaries
import kotlinx.collections.immutable.persistentListOf
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.measureTime
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import logging.Logger2

class StoryTemplatesPreviewInitializer(
    private val templatesRepository: ResourceHolder,
    private val templatePreviewRepository: TemplatePreviewRepository,
    private val reelRepository: StorageRouter,
    private val viewerAppFactory: ReelPlayerFactory,
) : Initializer("StoryTemplatesPreview") {

    override fun getPriority(): Int = -1

    override suspend fun run() {
        val elapsed = measureTime {
            coroutineScope {
                val hasStories = async {
                    templatePreviewRepository.queryFirstOrDefault(TemplateFilter)
                }
                val allTemplates = async {
                    templatesRepository.fetchAll().map { TemplateSummaries.toSummary(it, null) }
                }
                // If the flow completes without emitting, the empty list is used instead of null.
                val persistentReels = async {
                    (reelRepository.combineFlows(setOf(Holder.Persistent)).firstOrNull() ?: persistentListOf())
                        .map { ReelFactory.create(it, viewerAppFactory, 200.milliseconds) }
                }

                // Awaiting the query first only sets the order of the waits, since all three loads
                // are already running. Templates come before reels in the synced list because the
                // sequence joins them in that order and filter keeps it.
                hasStories.await().keys
                    .let {
                        (allTemplates.await().asSequence() + persistentReels.await())
                            .filter(kotlinx.coroutines.future.b_2(it, 2) as (ExportInfo) -> Boolean)
                            .toList()
                    }.let { templatePreviewRepository.syncTemplates(it) }
            }
        }
        // This runs only when the scoped block finished normally, so elapsed covers the loads and
        // the sync together.
        Logger2.log(
            "Template data loaded in $elapsed",
            "StoryTemplatesPreviewInitializer",
        )
    }
}
