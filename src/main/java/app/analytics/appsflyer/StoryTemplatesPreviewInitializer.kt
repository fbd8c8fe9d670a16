package app.analytics.appsflyer

import Ol.H_2
import app.data.CachedRepository
import app.data.TemplateFilter
import app.export3.ReelFactory
import app.initialization.Initializer
import app.itemsource.Holder
import app.media11.ResourceHolder
import app.reels4.ReelPlayerFactory
import app.reels6.StorageRouter
import app.templates.TemplateSummaries
import hk.x_2
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.measureTime
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import logging.Logger2

class StoryTemplatesPreviewInitializer(
    private val templatesRepository: ResourceHolder,
    private val templatePreviewRepository: CachedRepository,
    private val reelRepository: StorageRouter,
    private val viewerAppFactory: ReelPlayerFactory,
) : Initializer("StoryTemplatesPreview") {

    override fun getPriority(): Int = -1

    override suspend fun run() {
        val elapsed = measureTime {
            // The three loads run concurrently. coroutineScope waits for all of them, and a
            // failure in one cancels the rest.
            coroutineScope {
                val hasStories = async {
                    templatePreviewRepository.queryFirstOrDefault(TemplateFilter)
                }
                val allTemplates = async {
                    templatesRepository.fetchAll().map { TemplateSummaries.toSummary(it, null) }
                }
                // If the flow completes without emitting, Tl.j.M is used instead of null.
                val persistentReels = async {
                    (reelRepository.combineFlows(x_2.V(Holder.Persistent)).firstOrNull() ?: Tl.j.M)
                        .map { ReelFactory.create(it, viewerAppFactory, 200.milliseconds) }
                }

                // Only the keys of the first-or-default result are used. The awaits here let all
                // three loads overlap.
                hasStories.await().keys
                    .let {
                        // Templates and persistent reels are combined into one sequence before
                        // syncing.
                        H_2.G( H_2.n( H_2.B(
                                allTemplates.await().asSequence(),
                                persistentReels.await(),
                            ),
                                kotlinx.coroutines.future.b_2(it, 2),
                            ),
                        )
                    }.let { templatePreviewRepository.syncTemplates(it) }
            }
        }
        // The elapsed time covers all three loads plus the sync.
        Logger2.log(
            "Template data loaded in $elapsed",
            "StoryTemplatesPreviewInitializer",
        )
    }
}
