package app.coroutines3

import app.templates.TemplateRepository as TemplatesRepository
import app.reels5.TooltipStateReader
import app.itemsource.ReelTemplateRepository
import app.obsalin.AssetSource
import app.obsalin.AssetSourceFactory

class StoryRegistry(
    val defaultRegistry: AssetSourceFactory,
    val templatesRepository: TemplatesRepository,
    val reelsConfigRepository: TooltipStateReader,
    val reelsRepository: ReelTemplateRepository
) : AssetSourceFactory by defaultRegistry {

    /**
     * Only createSource is overridden. Every other AssetSourceFactory call goes to
     * defaultRegistry. Each call builds a new TemplateRepository for root.
     */
    override fun createSource(root: String): AssetSource {
        return TemplateRepository(
            defaultRegistry,
            templatesRepository,
            reelsConfigRepository,
            reelsRepository,
            root
        )
    }
}
