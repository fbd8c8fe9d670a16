/*
 * Holds two arguments, a flag mask and a kind number, and when invoked renders one of twenty-nine
 * composables chosen by kind. Both stored arguments are cast to that composable's parameter types
 * before the call. Control runs from the Composer's call into invoke, through the flag
 * recomputation, into a single when branch. Nothing changes after construction. Because the
 * arguments are typed Any?, a wrong pairing of kind and values only fails with a
 * ClassCastException once invoke runs.
 */
package app.export

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ads.AdBanner
import app.ads.AdPlacement
import app.ads.AdSlotView
import app.ads.AdState
import app.banners.BannerModel
import app.compose.ComposerUtils
import app.ui4.StateHolder
import app.edits.EditAction
import app.edits.EditState
import app.feed.FeedBanner
import app.filteritems.FilterItem
import app.filters.FilterBar
import app.filters.FilterRow
import app.functional.GuideContent
import app.groups.GroupOptions
import app.groups.GroupOptionsView
import app.groups.SelectionGroupView
import app.guides.GuideState
import app.iconsui.IconFrame
import paywall.ui.IntroState
import app.journal.JournalEntry
import app.journal.JournalState
import app.journalui.JournalEntryView
import app.keyframes.EditActionButton
import app.layers.LayerItem
import app.layers.LayersState
import app.links.LinkEditor
import app.links.LinkState
import app.onboard.OnboardingState
import app.options.OptionGroup
import app.options.OptionGroupView
import app.overview.OverviewDialog
import app.overview.OverviewPrompt
import app.overview.OverviewScreen
import app.overview.OverviewState
import app.player.PlayerState
import app.playerui.PlayerProgress
import app.prompts.PromptState
import app.query.StickerPicker
import app.ratings.RatingState
import app.recents.RecentEditRow
import app.reels.ReelsViewModel
import app.routes.IntroPrompt
import app.reel.sink.Sink
import app.selection.SelectionGroup
import app.selectionui.OnboardingCard
import app.shared.PlayerMenu
import app.shared.PromptPanel
import app.slots.ContentSlot
import app.stickers.StickerState
import app.tools.ToolCard
import app.tools.ToolState
import app.vectors.VectorIcon
import app.widgets.WidgetFrame
import app.widgets.WidgetTextField
import app.wizard.WizardStep
import kotlinx.coroutines.flow.Flow

/**
 * The constructor order is arg2, flags, kind, arg1. In every branch arg2 is passed first and arg1
 * second, so swapping them where the object is built breaks the casts.
 */
class ForwardingLambda(
    private val arg2: Any?,
    private val flags: Int,
    private val kind: Int,
    private val arg1: Any?
) : (Composer, Int) -> Unit {

    /**
     * The incoming changed mask is never read; the mask handed on comes only from the construction
     * flags, so each call yields the same mask.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is set on the stored flags before updateChangedFlags: flags 4 becomes 5, while
        // flags 5 stays 5.
        val int = ComposerUtils.updateChangedFlags(flags or 1)
        // Kinds 0 to 28 each map to one call; any other value, negatives included, falls to
        // StickerPicker in the else branch.
        when (kind) {
            0 -> BottomBar(arg2 as Boolean, arg1 as Sink, composer, int)
            // For kinds 1, 2, 6, 10 and 13, the Flow<Nothing> cast is unchecked, so any Flow
            // passes it whatever its element type.
            1 -> kotlin.jvm.internal.q_2.q(arg2 as ReelsViewModel, arg1 as Flow<Nothing>, composer, int)
            2 -> GuideContent(arg2 as GuideState, arg1 as Flow<Nothing>, composer, int)
            3 -> FeedBanner(arg2 as BannerModel, arg1 as Modifier, composer, int)
            4 -> IntroPrompt(arg2 as IntroState, arg1 as () -> Unit, composer, int)
            5 -> ToolCard(arg2 as ToolState, arg1 as Modifier, composer, int)
            6 -> com.google.android.gms.internal.play_billing.C_2.l(arg2 as LayersState, arg1 as Flow<Nothing>, composer, int)
            7 -> com.google.android.gms.internal.play_billing.C_2.e(arg2 as LayerItem, arg1 as () -> Unit, composer, int)
            8 -> EditActionButton(arg2 as EditAction, arg1 as () -> Unit, composer, int)
            9 -> LinkEditor(arg2 as LinkState, arg1 as StateHolder, composer, int)
            10 -> OverviewScreen(arg2 as OverviewState, arg1 as Flow<Nothing>, composer, int)
            11 -> OverviewDialog(arg2 as OverviewPrompt, arg1 as () -> Unit, composer, int)
            12 -> OptionGroupView(arg2 as OptionGroup, arg1 as Modifier, composer, int)
            13 -> PlayerProgress(arg2 as PlayerState, arg1 as Flow<Nothing>, composer, int)
            14 -> PlayerMenu(arg2 as PlayerState, arg1 as Sink, composer, int)
            15 -> RecentEditRow(arg2 as EditState, arg1 as Modifier, composer, int)
            16 -> WidgetFrame(arg2 as WizardStep, arg1 as ContentSlot, composer, int)
            // For kinds 17, 26 and 27 and the else branch, the (Any?) -> Unit cast checks that
            // arg1 is a one-parameter function, not its parameter type.
            17 -> WidgetTextField(arg2 as String, arg1 as (Any?) -> Unit, composer, int)
            18 -> IconFrame(arg2 as VectorIcon, arg1 as ContentSlot, composer, int)
            19 -> kotlin.jvm.internal.q_2.s(arg2 as RatingState, arg1 as Modifier, composer, int)
            // Kinds 20, 21 and 28 take the Modifier as arg2, whereas kinds 3, 5, 12, 15, 19 and 25
            // take it as arg1.
            20 -> AdBanner(arg2 as Modifier, arg1 as AdState, composer, int)
            21 -> AdSlotView(arg2 as Modifier, arg1 as AdPlacement, composer, int)
            22 -> FilterBar(arg2 as FilterItem, arg1 as Sink, composer, int)
            23 -> FilterRow(arg2 as FilterItem, arg1 as ContentSlot, composer, int)
            24 -> JournalEntryView(arg2 as JournalState, arg1 as JournalEntry, composer, int)
            25 -> OnboardingCard(arg2 as OnboardingState, arg1 as Modifier, composer, int)
            26 -> SelectionGroupView(arg2 as SelectionGroup, arg1 as (Any?) -> Unit, composer, int)
            27 -> GroupOptionsView(arg2 as GroupOptions, arg1 as (Any?) -> Unit, composer, int)
            28 -> PromptPanel(arg2 as Modifier, arg1 as PromptState, composer, int)
            else -> StickerPicker(arg2 as StickerState, arg1 as (Any?) -> Unit, composer, int)
        }
    }
}
