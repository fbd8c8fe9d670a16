package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.core.SelectTemplateSource
import app.home.TemplateEffectFactory
import app.items.ReelItem
import app.items.TemplateItem
import app.reel.sink.UpdateBuilder
import app.categories.TemplateUuidD
import app.categories.Template
import app.categories.TemplateCategory
import app.categories.TemplateUuidE
import kotlinx.collections.immutable.toPersistentList
import java.util.UUID

/**
 * Several call sites share this one invoke. caseIndex picks the branch and fixes how captured, p0,
 * p1 and p2 are cast, so pairing a caseIndex with the wrong arguments fails with a
 * ClassCastException.
 */
class HomeScreenLambda(
    private val captured: Any?,
    private val caseIndex: Int,
) : (Any?, Any?, Any?) -> Any? {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val modifier = Modifier
        val empty = Composer.Empty
        when (caseIndex) {
            0 -> {
                // This is the update step. It takes the builder, the current state and an action,
                // and returns the builder's result: the next state, with or without an effect.
                val builder = p0 as UpdateBuilder
                val model = p1 as TemplatesState
                val action = p2 as IntroUpdate
                return when (action) {
                    is SelectTemplate -> {
                        // Selections from the main list are tagged SelectTemplateSource.Main
                        // before the factory turns them into an effect.
                        val effect = (captured as TemplateEffectFactory).invoke(
                            SelectTemplateWithSource(action.template, SelectTemplateSource.Main)
                        )
                        builder.withEffect(model, effect)
                    }
                    is TemplatesLoaded -> {
                        // The whole templates map is replaced, and every other field carries over
                        // through copy.
                        val newState = model.copy(templates = action.templates)
                        builder.noEffect(newState)
                    }
                    // CTA leaves the state as it is and emits no effect.
                    CTA -> builder.noEffect(model)
                    is SelectReel -> {
                        val reelId = action.reel.id
                        // Find the first category section that contains the selected reel
                        val section = model.templates.values.asSequence()
                            .map(ItemIdMapper.SectionItems)
                            .firstOrNull { items ->
                                (items as Sequence<*>).any { (it as ReelItem).content.template.id == reelId }
                            } as Sequence<*>?
                        if (section != null && section.any()) {
                            // The effect carries the tapped id plus every reel id of its section,
                            // in section order. For example, if the section holds reels 3, 7 and 9
                            // and reel 7 is tapped, the result is OpenReels(7, [3, 7, 9], name).
                            val reelIds = section.map(ItemIdMapper.ItemId).toPersistentList()
                            return builder.withMappedEffect(
                                model,
                                OpenReels(reelId, reelIds as Sl.f_2<UUID>, action.categoryName)
                            )
                        }
                        // No section holds the reel, so the tap produces no effect.
                        builder.noEffect(model)
                    }
                    is BannerTapped -> {
                        val effect: Any =
                            when (val banner = action.banner) {
                                is RemoveBgBanner ->
                                    OpenRemoveBgIntroShown(banner.introShown)
                                is TextStyleBanner -> {
                                    // Look up the matching template in the "Create from scratch" category
                                    var template: Template? = null
                                    val items = model.templates[
                                        TemplateCategory(TemplateUuidE.uuid, "Create from scratch")
                                    ]
                                    if (items != null) {
                                        val item = items.filterIsInstance<TemplateItem>()
                                            .firstOrNull { it.template.id == TemplateUuidD.uuidA }
                                        if (item != null) {
                                            template = item.template
                                        }
                                    }
                                    // template stays null when the category or the text-style
                                    // template is absent, and the effect is still emitted with
                                    // that null.
                                    SelectTemplateWithSource(template, SelectTemplateSource.TextStyleBanner)
                                }
                            }
                        builder.withMappedEffect(model, effect)
                    }
                    is UpdateBannerUri -> builder.noEffect(Banners.applyBanners(model, action.banners))
                    is UpdateIntroShown -> builder.noEffect(Banners.withEnabledFlag(model, action.introShown))
                }
            }
            // The compiled-form cases 1 to 5 (HomeScreenLambdaRoles.kt) are not built yet.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
