/*
 * Builds the TemplateCatalog from grouped story templates and reels grouped by category name. Each
 * grouped category gets story items, and every category from CategoryCatalog.getCategories() gets
 * the reel items whose category name matches. Both kinds of item are locked only when they are Pro
 * and isPro is false. Previews come from the passed preview maps, except scratch-category
 * templates, which ask the scratch preview provider.
 */
package app.ui

import app.music.ui.ReelTemplateUiState
import app.categories.Template
import app.categories.TemplateCategory
import app.categories.CategoryCatalog
import app.categories.TemplateUuidE
import app.datatypes.PlanType
import app.datatypes.Uri2
import app.datatypes.toUriString
import app.reel.model.ReelTemplate
import app.reel.model.totalSceneDuration
import app.ui.templates.ReelTemplateItem
import app.ui.templates.StoryTemplateItem
import app.ui.templates.TemplateListItem
import options.ItemList
import options.PersistentMap
import options.TemplateCatalog
import kotlinx.collections.immutable.persistentListOf as emptyItemList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import java.util.UUID

class TemplatesStateBuilder(
    private val viewModel: ReelsViewModel,
    private val groupedTemplates: PersistentMap<TemplateCategory, List<Template>>,
    private val reelsByCategoryName: PersistentMap<String, ItemList<ReelTemplate>>,
    private val useReelName: Boolean
) {
    suspend operator fun invoke(
        isPro: Boolean,
        templatePreviews: PersistentMap<UUID, Uri2>,
        reelPreviews: PersistentMap<ReelTemplate, Uri2>
    ): TemplateCatalog {
        // When reelsByCategoryName is empty, this is an empty map, so every catalog category later
        // receives an empty reel list.
        val reelItems: Map<String, ItemList<ReelTemplateItem>> = if (reelsByCategoryName.isNotEmpty()) {
            reelsByCategoryName.mapValues { (_, reels) ->
                reels.map { reel ->
                    val preview = reelPreviews[reel].toUriString()
                    // The display name is the reel's own name when useReelName is set and its
                    // audio name otherwise; the frame count is converted to UInt.
                    ReelTemplateItem(
                        ReelTemplateUiState(
                            reel,
                            preview,
                            reel.frames.size.toUInt(),
                            reel.totalSceneDuration(),
                            if (useReelName) reel.name else reel.audioInfo.name,
                            reel.premiumType == PlanType.Pro && !isPro
                        )
                    )
                }.toPersistentList()
            }
        } else {
            emptyMap()
        }

        // The map is kept mutable so the reel categories can be merged into it before it is
        // frozen.
        val items: MutableMap<TemplateCategory, ItemList<TemplateListItem>> = groupedTemplates.mapValues { (category, templates) ->
            // Templates of this category take their previews from the provider, the rest from the loaded previews
            val previewFor: (Template) -> Uri2? = if (category.id == TemplateUuidE.uuid) {
                { template -> template.getScratchPreviewAdapter(viewModel.scratchPreviewProvider) }
            } else {
                { template -> templatePreviews[template.id] }
            }
            templates.map { template ->
                val preview = previewFor(template).toUriString()
                // For example, a Pro template with isPro false is locked, while the same template
                // with isPro true, or any non-Pro template, is not.
                val isLocked = template.premiumType == PlanType.Pro && !isPro
                StoryTemplateItem(template, preview, isLocked, template.isNew)
            }.toPersistentList()
        }.toMutableMap()

        // A catalog category with no matching name in reelItems maps to an empty list rather than
        // being left out.
        val reelCategoryItems = CategoryCatalog.getCategories().associateWith { category ->
            reelItems[category.name]?.toPersistentList() ?: emptyItemList()
        }
        // putAll replaces any story entry whose key equals a catalog category, so reel items win
        // on a key clash.
        items.putAll(reelCategoryItems)
        return items.toPersistentMap()
    }
}
