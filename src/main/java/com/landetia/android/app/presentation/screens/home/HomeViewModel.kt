/*
 * Builds the home screen's MVI store and turns loaded templates, reels and preview files into
 * per-category feed items. The store is assembled from a combined reducer, a state holder starting
 * from an empty HomeState, one shared effect mapper and three start effects that observe
 * templates, reels and pro status. Its state is exposed directly. One-off effects go through a
 * conflated channel and become the events flow. mapTemplates merges template categories with reel
 * categories and marks Pro items as locked unless showPro is set. Clearing the view model cancels
 * the store.
 */
package com.landetia.android.app.presentation.screens.home

import analytics.Analytics
import androidx.lifecycle.ViewModel
import content.PreviewFile
import content.Tier
import content.previewUri
import feed.ReelFeedItem
import feed.TemplateFeedItem
import homestore.HomeEventBlock
import homestore.HomeLambda
import homestore.HomeState
import homestore.HomeStateHolder
import homestore.HomeStoreLambda
import homestore.LoadReelsBlock
import homestore.LoadTemplatesBlock
import homestore.ObserveProStatus
import homestore.ObserveReels
import homestore.ObserveTemplates
import hooks.StoreHook
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import lambdas.CombinedLambda
import lambdas.ViewModelLambda
import mapping.MappingLambda
import model.Category
import model.Template
import mvi.createStore
import mvi.effectMapperOf
import mvi.startEffectsOf
import previews.PreviewRepository
import reelcard.ReelCardModel
import reelmodel.ReelTemplate
import reels.ReelsPreviewRepository
import reels.ReelsRepository
import reelsconfig.ReelsConfigRepository
import removebg.GetRemoveBackgroundVideoUriUseCase
import removebg.IsRemoveBgIntroShownUseCase
import scopes.storeScope
import statelambdas.StateLambda
import store.BlockFlow
import store.Store
import store.StoreConfig
import store.defaultStoreHook
import subscription.SubscriptionManager
import templates.ScratchPreviewProvider
import templates.TemplatesRepository
import templates.businessKey
import templates.lifestyleKey
import templates.popularKey
import templates.scratchCategoryName
import templates.seasonalKey
import templates.travelKey
import kotlin.time.Duration

class HomeViewModel(
    internal val templatesRepository: TemplatesRepository,
    internal val previewRepository: PreviewRepository,
    internal val analytics: Analytics,
    internal val subscriptionsManager: SubscriptionManager,
    internal val scratchPreviewProvider: ScratchPreviewProvider,
    internal val reelsRepository: ReelsRepository,
    internal val reelsPreviewRepository: ReelsPreviewRepository,
    internal val reelsConfigRepository: ReelsConfigRepository,
    internal val getRemoveBackgroundVideoUriUseCase: GetRemoveBackgroundVideoUriUseCase,
    internal val isRemoveBgIntroShownUseCase: IsRemoveBgIntroShownUseCase,
) : ViewModel() {

    /**
     * One BlockFlow instance is created per view model and shared by everyone who reads this
     * property.
     */
    internal val templatesFlow = BlockFlow(LoadTemplatesBlock(this))

    /**
     * mapTemplates looks up reels by each category's key and adds every category listed here to
     * its result, so changing this list changes which reel rows the feed contains.
     */
    internal val categories = listOf(
        Category("popular", popularKey()),
        Category("seasonal", seasonalKey()),
        Category("travel", travelKey()),
        Category("lifestyle", lifestyleKey()),
        Category("business", businessKey()),
    )

    private val store: Store = run {
        // This one mapper is handed to the reducer's MappingLambda, to the start effects and to
        // createStore, so all effects go through the same mapping.
        val effectMapper = effectMapperOf(ViewModelLambda(this, 16))
        val scope = storeScope(this)
        val reducer = CombinedLambda(HomeLambda(3), MappingLambda(effectMapper, 4), HomeLambda(4), 2)
        val stateHolder = HomeStateHolder(HomeState())
        // These run when the store starts and begin observing templates, reels and pro status.
        val startEffects = startEffectsOf(
            effectMapper(ObserveTemplates),
            effectMapper(ObserveReels),
            effectMapper(ObserveProStatus),
        )
        val config = StoreConfig(null, scope, 63)
        val defaultHook = defaultStoreHook()
        val hook = StoreHook(12)
        createStore(
            StateLambda(stateHolder, 3),
            reducer,
            startEffects,
            effectMapper,
            config,
            defaultHook,
            hook,
            HomeStoreLambda(7),
        )
    }

    /**
     * CONFLATED keeps only the newest undelivered effect, so an effect sent before the previous
     * one is read replaces it.
     */
    internal val effects = Channel<Any>(Channel.CONFLATED)

    val state = store.state

    /**
     * receiveAsFlow hands each effect to only one collector, once, and HomeEventBlock runs on
     * every element before it is emitted.
     */
    val events = effects.receiveAsFlow().onEach(HomeEventBlock())

    internal fun mapTemplates(
        seasonalTemplates: ImmutableMap<Category, ImmutableList<Template>>,
        popularTemplates: ImmutableMap<String, ImmutableList<ReelTemplate>>,
        templatePreviews: ImmutableMap<Template, PreviewFile>,
        previewFiles: ImmutableMap<ReelTemplate, PreviewFile>,
        showPro: Boolean,
    ): ImmutableMap<Category, ImmutableList<Any>> {
        // With no reels loaded this stays an empty map, so every reel category below ends up with
        // an empty list.
        val reelsModels = if (popularTemplates.isNotEmpty()) {
            popularTemplates.mapValues { (_, templates) ->
                templates.map { item ->
                    val imagePath = previewUri(previewFiles[item]?.path)
                    val photosCount = item.segments.size
                    // Duration is the sum of segment durations. For example, segments of 2 s and 3
                    // s give a duration of 5 s and a photosCount of 2, while no segments give ZERO
                    // and 0.
                    var duration = Duration.ZERO
                    for (segment in item.segments) {
                        duration += segment.duration
                    }
                    ReelFeedItem(
                        ReelCardModel(
                            item,
                            imagePath,
                            photosCount,
                            duration,
                            item.title.value,
                            item.tier == Tier.Pro && !showPro,
                        )
                    )
                }.toImmutableList()
            }
        } else {
            emptyMap()
        }

        // Template categories form the base map and are copied to a mutable map so the reel
        // categories can be added on top.
        val result: MutableMap<Category, ImmutableList<Any>> = seasonalTemplates.mapValues { (category, templates) ->
            // The scratch category takes its previews from the scratch provider, the rest from the loaded previews.
            val previewOf: (Template) -> PreviewFile? = if (category.name == scratchCategoryName) {
                scratchPreviewProvider::provide
            } else {
                { template -> templatePreviews[template] }
            }
            templates.map { item ->
                TemplateFeedItem(
                    item,
                    previewUri(previewOf(item)?.path),
                    item.tier == Tier.Pro && !showPro,
                    item.id,
                )
            }.toImmutableList()
        }.toMutableMap()

        // Every reel category is present, with an empty list when it has no reels.
        result.putAll(
            categories.associateWith { category ->
                reelsModels[category.key]?.toImmutableList() ?: persistentListOf()
            }
        )
        // putAll overwrites any template entry whose key equals a reel category, so in that case
        // the reel list wins.
        return result.toImmutableMap()
    }

    /**
     * Unlike templatesFlow, each call builds a new BlockFlow.
     */
    internal fun createReelsFlow() = BlockFlow(LoadReelsBlock(this))

    override fun onCleared() {
        // Cancelling ties the store's running work to the view model's lifetime, so observation
        // stops once the screen's owner is cleared.
        store.cancel()
    }
}
