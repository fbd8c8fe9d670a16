/*
 * Bundles, under one caseIndex, a reducer for the home templates state and a composable body for a
 * survey destination. In branch 0 the three arguments are an UpdateBuilder, the current
 * TemplatesState and an IntroUpdate, and the result is whatever the builder returns, with or
 * without an effect. In branch 5 they are a back stack entry, the Composer and an Int. That branch
 * remembers one show-card flag, hands it to both survey effects, then collects the view model's
 * state and draws the SurveyCard. The meaning of the single capture also depends on the branch.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.flows.FlowStates
import app.survey.effects.SurveyCardEffect
import app.survey.effects.SurveyEffects
import app.survey.ui.SurveyCard
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import compat.compose
import compat.composeValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import survey.screen.SurveyState
import survey.screen.SurveyViewModel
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
                val builder = p0 as UpdateBuilder
                val model = p1 as TemplatesState
                val action = p2 as IntroUpdate
                // This when is an expression, so Kotlin requires a branch for every IntroUpdate
                // subtype; a new update type will not compile until it is handled here.
                return when (action) {
                    is SelectTemplate -> {
                        // Here the capture is the TemplateEffectFactory; in branch 5 the same
                        // field holds the NavHostController.
                        val effect = (captured as TemplateEffectFactory).invoke(
                            SelectTemplateWithSource(action.template, SelectTemplateSource.Main)
                        )
                        builder.withEffect(model, effect)
                    }
                    is TemplatesLoaded -> {
                        // Only the templates map is replaced; copy keeps every other field of the
                        // state.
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
                            // SectionItems keeps only ReelItem entries, so the id list holds that
                            // section's reels in order. For example, a section [reel A, banner,
                            // reel B] gives [A, B], and OpenReels carries the tapped reel's id
                            // alongside it.
                            val reelIds = section.map(ItemIdMapper.ItemId).toPersistentList()
                            return builder.withMappedEffect(
                                model,
                                OpenReels(reelId, reelIds as ImmutableList<UUID>, action.categoryName)
                            )
                        }
                        // Reached when no section contains the reel, for example before any
                        // templates are loaded.
                        builder.noEffect(model)
                    }
                    is BannerTapped -> {
                        // The inner when is also an expression, so it must cover every banner
                        // type.
                        val effect: Any =
                            when (val banner = action.banner) {
                                is RemoveBgBanner ->
                                    OpenRemoveBgIntroShown(banner.introShown)
                                is TextStyleBanner -> {
                                    // Look up the matching template in the "Create from scratch" category
                                    var template: Template? = null
                                    // The key is built fresh from the uuid and name, so the lookup
                                    // finds the entry only when a map key compares equal to it.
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
                                    // If the category or the matching item is absent, template
                                    // stays null and is passed on as null.
                                    SelectTemplateWithSource(template, SelectTemplateSource.TextStyleBanner)
                                }
                            }
                        builder.withMappedEffect(model, effect)
                    }
                    is UpdateBannerUri -> builder.noEffect(Banners.applyBanners(model, action.banners))
                    is UpdateIntroShown -> builder.noEffect(Banners.withEnabledFlag(model, action.introShown))
                }
            }
            5 -> {
                val backStackEntry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Replace groups must open and close in balance. The remembered slots inside them
                // are read in the same order on every composition, so reordering these steps would
                // pair values with the wrong slots.
                composer.startReplaceGroup(488275910)
                val surveyVm = composer.composeValue { hiltViewModel<SurveyViewModel>() }
                val analytics = composer.consume(LocalAnalyticsHandler)
                composer.startReplaceGroup(1401227140)
                var rememberedShowCard = composer.rememberedValue()
                // On first composition the slot holds Composer.Empty, so the flag is created once
                // and then reused across recompositions.
                if (rememberedShowCard === empty) {
                    rememberedShowCard = mutableStateOf(false)
                    composer.updateRememberedValue(rememberedShowCard)
                }
                val showSurveyCard = rememberedShowCard as MutableState<Boolean>
                composer.endReplaceGroup()
                composer.startReplaceGroup(1401229713)
                // The non-short-circuit or makes both changed checks run every time, so each one
                // records its current value for the next comparison.
                val entryChanged = composer.changedInstance(backStackEntry) or composer.changedInstance(analytics)
                var introEffect = composer.rememberedValue()
                if (entryChanged || introEffect === empty) {
                    // The effect is rebuilt when the entry or the analytics handler changes. It
                    // holds the same showSurveyCard state as the survey effect below.
                    introEffect = SurveyCardEffect(backStackEntry, analytics, showSurveyCard)
                    composer.updateRememberedValue(introEffect)
                }
                composer.endReplaceGroup()
                // Keyed on Unit, this DisposableEffect starts when the body enters composition and
                // is disposed when it leaves.
                composer.compose { DisposableEffect(Unit, introEffect as DisposableEffectScope.() -> DisposableEffectResult) }
                composer.startReplaceGroup(1401245357)
                val navController = captured as NavHostController
                val vmChanged = composer.changed(surveyVm) or composer.changedInstance(navController)
                var surveyEffect = composer.rememberedValue()
                if (vmChanged || surveyEffect === empty) {
                    // The same MutableState instance goes to SurveyEffects, so both effects work
                    // on one show-card flag.
                    surveyEffect = SurveyEffects(surveyVm, navController, showSurveyCard, null)
                    composer.updateRememberedValue(surveyEffect)
                }
                composer.endReplaceGroup()
                composer.compose { LaunchedEffect(Unit, surveyEffect as suspend CoroutineScope.() -> Unit) }
                // Collecting with the lifecycle makes new survey states trigger recomposition, and
                // each value is cast to SurveyState before it is drawn.
                val surveyState = FlowStates.collectWithLifecycle(surveyVm.stateFlow(), composer, 0).value as SurveyState
                composer.compose { SurveyCard(surveyState) }
                composer.endReplaceGroup()
                return Unit
            }
            // The compiled-form cases 1 to 4 (HomeScreenLambdaRoles.kt) are not built yet.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
