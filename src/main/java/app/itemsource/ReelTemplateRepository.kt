package app.itemsource

import app.reel.model.ReelTemplate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap

/**
 * The reel templates the app ships (assets/reels/reels.json), grouped in categories;
 * app.sync3.ReelsRepository, DependencyFactory's binding 58, is the app's one.
 */
interface ReelTemplateRepository {
    /** The reels a filter picks: a curated category for the four sources, else by their ids. */
    suspend fun getReelsForFilter(source: ById): ImmutableList<ReelTemplate>

    /** Every reel of the categories (ReelsPreviewTask prefetches their previews at start-up). */
    suspend fun getReelTemplates(): ImmutableList<ReelTemplate>

    /** The reels by category name (the story registry orders the previews by them). */
    suspend fun getCategories(): PersistentMap<String, ImmutableList<ReelTemplate>>
}
