/*
 * Builds and serves an ordered list of asset paths under a root folder, with story and reel
 * previews placed page by page in an order taken from the template and reel catalogs. The list is
 * built once, on first need, and cached in the ValueHolder inside the GuardedValue. Every public
 * entry point runs under that lock, so building and reading never overlap. buildPageIndex gives
 * each catalog item a position, buildTemplateList sorts the previews by those positions, and
 * loadAsset then hands out the paths one per call.
 */
package app.coroutines3

import app.ui.FlagComparator
import app.obsalin.AssetSourceFactory
import app.obsalin.AssetSource
import app.reels5.TooltipStateReader
import app.itemsource.ReelTemplateRepository
import app.sync2.GuardedValue
import app.datatypes.AssetPath
import util.AppHelpers
import app.categories.CategoryCatalog
import app.categories.TemplateCategory
import app.reel.model.ReelTemplate
import app.coroutine.ValueHolder
import app.frame.FrameIndexList
import app.coroutines3.AssetCursor as InsetState
import app.coroutines3.TemplateIndex as PageIndexResult
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

class TemplateRepository(
    private val defaultRegistry: AssetSourceFactory,
    private val templatesRepository: app.templates.TemplateRepository,
    private val reelsConfigRepository: TooltipStateReader,
    private val reelsRepository: ReelTemplateRepository,
    private val root: String,
) : AssetSource {

    /**
     * Shared by all methods: the holder's value stays null until getOrLoadRegistry stores the
     * built cursor.
     */
    private val dispatcher = GuardedValue(ValueHolder())

    override suspend fun loadAsset(): String? {
        // Each call hands out the next path (NextStoryLoader, under the lock): the cursor moves on,
        // and past the end the source yields null.
        return AppHelpers.withLockSuspending(dispatcher, NextStoryLoader(this))?.value
    }

    /**
     * Returns the cached cursor and builds it on the first call; the lock keeps two callers from
     * building it twice.
     */
    suspend fun getTemplates(): InsetState {
        return AppHelpers.withLockSuspending(dispatcher) { getOrLoadRegistry(it) }
    }

    /** Whether the previews' list is empty (the list, not what was handed out: StoriesEmptyCheck). */
    override suspend fun loadAllAssets(): Boolean = AppHelpers.withLockSuspending(dispatcher, StoriesEmptyCheck(this))

    /**
     * Callers must hold the lock on m; later calls return the same cursor object instead of
     * rebuilding it.
     */
    internal suspend fun getOrLoadRegistry(m: ValueHolder): InsetState {
        return m.value as InsetState? ?: buildTemplateList().also { m.value = it }
    }

    suspend fun buildTemplateList(): InsetState {
        val assets = defaultRegistry.listAssets(root).toMutableList()

        val storyPrefix = "story_templates/preview"
        val pseudoPrefix = "reel_templates/preview_0.5x"

        // The sorted previews are put back where the first preview was found.
        val reelLastIdx =
            assets.indexOfFirst {
                // All assets before the first preview are non-previews, so this index stays valid
                // in allAssets; with no previews, -1 becomes 0 and nothing is inserted.
                storyPrefix in it.value || pseudoPrefix in it.value
            }.coerceAtLeast(0)

        // Partition by folder.
        val storyAssets = mutableListOf<AssetPath>()
        val reelPseudoAssets = mutableListOf<AssetPath>()
        val allAssets = mutableListOf<AssetPath>()
        for (asset in assets) {
            when {
                storyPrefix in asset.value -> storyAssets += asset
                pseudoPrefix in asset.value -> reelPseudoAssets += asset
                else -> allAssets += asset
            }
        }

        // When two previews share a stem, associateBy keeps only the last one.
        val storyByStem = storyAssets.associateBy { it.stem }
        // The key is the directory joined with the stem; a lookup only succeeds when it equals the
        // "reel_templates/preview_0.5x/<name>" key that buildPageIndex stores.
        val reelPseudoByKey = reelPseudoAssets.associateBy { asset ->
            AssetPath(asset.directory).resolve(asset.stem).value
        }

        val entries = buildPageIndex()

        // Each preview gets its page position; taken positions move on to the next free one.
        val usedPositions = LinkedHashSet<Int>()
        val byStoryOrReel = (
            storyByStem.asSequence().map { (stem, asset) ->
                var position = entries.storyTemplates[stem] ?: 0
                // Previews missing from the index start at 0. Stories are placed first, so they
                // win ties: stems a and b both at 2 become a→2 and b→3, and a reel also at 2 then
                // lands on 4.
                while (!usedPositions.add(position)) position++
                position to asset
            } + reelPseudoByKey.asSequence().map { (key, asset) ->
                var position = entries.reelTemplates[key] ?: 0
                while (!usedPositions.add(position)) position++
                position to asset
            }
            )
            .sortedBy { it.first }
            .map { it.second }
            .toList()

        // The previews go in as one block, in position order, at the index where the first preview
        // stood; the other assets keep their order.
        val combined = allAssets.toMutableList().apply { addAll(reelLastIdx, byStoryOrReel) }
        return InsetState(ArrayList(combined))
    }

    suspend fun buildPageIndex(): PageIndexResult {
        val templates = templatesRepository.fetchCategories()

        val fourFeaturesEnabled = true

        val reelsByCategory: Map<TemplateCategory, List<ReelTemplate>> = if (!fourFeaturesEnabled) {
            persistentMapOf()
        } else {
            // Every catalog category gets an entry, empty when the reel source has none, so it
            // still takes slots on each page.
            val reels = reelsRepository.getCategories()
            (
                CategoryCatalog.categories.associateWith { category ->
                    reels[category.name]?.toImmutableList() ?: persistentListOf()
                }
            ).toImmutableMap()
        }

        // Categories from both sources appear once each, ordered by FlagComparator.
        val categories = (templates.keys + reelsByCategory.keys).sortedWith(FlagComparator())

        val maxTemplateCount = templates.values.maxOfOrNull { it.size } ?: 0
        val maxReel = reelsByCategory.values.maxOfOrNull { it.size } ?: 0
        val maxCount = maxOf(maxTemplateCount, maxReel)

        val storyMap = HashMap<Any?, Int>(templates.size * 10)
        val reelMap = HashMap<Any?, Int>(reelsByCategory.size * 10)

        // Every page holds three items of each category.
        val pageSize = categories.size * 3
        val boundaries = FrameIndexList()
        // Page starts are 0, pageSize, …, maxCount*pageSize, which gives maxCount+1 entries; this
        // covers every page i/3 an item index i can reach.
        val lastPageStart = maxCount * pageSize
        for (startPosition in 0..lastPageStart step pageSize) {
            boundaries.add(startPosition)
        }

        for (category in categories) {
            val list = templates[category]
            if (list != null) {
                for (indexWithinCategory in list.indices) {
                    // Names are lower-cased, with spaces, slashes and hyphens turned into
                    // underscores, so "My-Story" becomes "my_story".
                    val key = list[indexWithinCategory].name.lowercase()
                        .replace(" ", "_")
                        .replace("/", "_")
                        .replace("-", "_")

                    // With two categories, pageSize is 6 and the starts are 0,6,12. The first
                    // category's items 0–3 get 0,1,2,6, and the second's then get 3,4,5,7, because
                    // each item bumps its page's counter.
                    val page = indexWithinCategory / 3
                    val pageIndex = boundaries.get(page)

                    boundaries.set(page, boundaries.get(page) + 1)
                    storyMap[key] = pageIndex
                }
                // A category found among the story templates is not indexed again as reels.
                continue
            }

            val reelTemplates = reelsByCategory[category]
            if (reelTemplates != null) {
                for (index in reelTemplates.indices) {
                    val reelKey = "reel_templates/preview_0.5x/" + reelTemplates[index].name
                    val page = index / 3
                    val pageIndex = boundaries.get(page)

                    boundaries.set(page, boundaries.get(page) + 1)
                    // A repeated reel name keeps the last position it was given.
                    reelMap[reelKey] = pageIndex
                }
            }
        }

        return PageIndexResult(
            storyTemplates = storyMap,
            reelTemplates = reelMap
        )
    }
}
