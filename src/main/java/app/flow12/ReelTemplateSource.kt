/*
 * Maps reel templates to preview video URIs. Full sources read assets under
 * reel_templates/preview_1x and Small ones under preview_0.5x. loadTemplates fetches those assets
 * once and matches them, while observePreviews passes a binary source over the same path and this
 * resolver to SourceFlow. Both routes end in loadPreviews.
 */
package app.flow12

import app.datatypes.AssetPath
import app.datatypes.Uri2
import app.injection.MultiRoleWrapper
import app.itemsource.Full
import app.itemsource.ItemSource
import app.itemsource.Small
import app.reel.model.ReelTemplate
import app.update.SourceFlow
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import loading.ItemResolver
import options.ItemList
import util.ListUtils

class ReelTemplateSource(
    private val obsaLinRepository: MultiRoleWrapper,
) : ItemResolver {
    suspend fun loadTemplates(size: ItemSource): PersistentMap<ReelTemplate, Uri2> {
        // Any ItemSource other than Full or Small throws NoWhenBranchMatchedException before the
        // repository is queried.
        val path: AssetPath = when (size) {
            is Full -> AssetPath.of("reel_templates").resolve("preview_1x")
            is Small -> AssetPath.of("reel_templates").resolve("preview_0.5x")
            else -> throw NoWhenBranchMatchedException()
        }
        val list = obsaLinRepository.fetchAllMatches(path.value)
        val templates = ListUtils.toImmutable(list)
        // The fetched assets go in as the asset list; the templates themselves come from
        // size.items() inside loadPreviews.
        return loadPreviews(size, templates)
    }

    suspend fun loadPreviews(
        size: ItemSource,
        assets: ItemList<*>
    ): PersistentMap<ReelTemplate, Uri2> {
        val results = coroutineScope {
            // Starts one async lookup per item. coroutineScope returns only after awaitAll has all
            // results, and a failing lookup, such as an item that is not a ReelTemplate, cancels
            // the others and rethrows.
            size.items().map { item ->
                async(EmptyCoroutineContext) {
                    AssetLookupContinuation().lookup(item = item as ReelTemplate, assets = assets, context = this@ReelTemplateSource)
                }
            }.awaitAll()
        }
        // Templates with no matching asset yield null and are dropped. For example, items A and B
        // with only A.mp4 among the assets give a one-entry map from A to that asset's URI.
        return results.filterNotNull().toMap().toPersistentMap()
    }

    /** The previews of [source]'s templates among [items] (observePreviews' flow, through SourceFlow). */
    override suspend fun resolve(source: ItemSource, items: ImmutableList<*>): Any? = loadPreviews(source, items)

    fun observePreviews(query: ItemSource): SourceFlow {
        return SourceFlow(
            when (query) {
                is Full -> {
                    val path = AssetPath.of("reel_templates").resolve("preview_1x")
                    obsaLinRepository.createBinarySource(path.value)
                }

                is Small -> {
                    val path = AssetPath.of("reel_templates").resolve("preview_0.5x")
                    obsaLinRepository.createBinarySource(path.value)
                }

                else -> throw NoWhenBranchMatchedException()
            },
            this,
            query,
            3
        )
    }
}
