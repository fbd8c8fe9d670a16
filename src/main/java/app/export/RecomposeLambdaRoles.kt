// The kinds of the merged RecomposeLambda not built (1-28, the JournalSheet default) and its WidgetState
// constructor: they name another version's composables and states, which no file defines (README). Kind 0, the
// story export screen's restart, is built in RecomposeLambda.kt. This file stays on the left-out list.
package app.export

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.SavedStateHandle
import app.alerts.AlertDialogContent
import app.canvas.CanvasAction
import app.canvas.CanvasState
import app.compose.ComposerUtils
import app.dialogs.AlertState
import app.dialogs.ChoiceState
import app.dialogs.ConfirmState
import app.dialogs.DialogOptions
import app.effects.Effect
import app.effectsui.EffectPicker
import app.feed.FeedItem
import app.feed.FeedItemStyle
import app.feed.FeedScreen
import app.feed.FeedState
import app.filtering.FilterState
import app.filters.FilterSheet
import app.filters.SelectionFilter
import app.gallery.GalleryItem
import app.history.HistoryScreen
import app.history.HistoryState
import app.icons.IconAsset
import app.journal.JournalState
import app.journalui.JournalSheet
import app.keyframes.KeyframeList
import app.keyframes.KeyframeState
import app.layout.CanvasPane
import app.layout.GalleryItemCard
import app.layout.PageItemView
import app.lists.ListItem
import app.lists.ListScope
import app.media.MediaItem
import app.mediaui.MediaFrame
import app.navigation.NavEntry
import app.onboard.OnboardingState
import app.options.OptionsButton
import app.options.OptionsListItem
import app.options.OptionsPanel
import app.options.OptionsState
import app.overlay.OverlayState
import app.overlayui.OverlayScreen
import app.pages.PageItem
import app.player.PlayerState
import app.playerui.PlayerControls
import app.projects.ProjectItem
import app.quick.QuickAction
import app.quick.QuickActionItem
import app.recents.ProjectRow
import app.reels.ReelsState
import app.routes.RouteDialog
import app.routes.RouteHost
import app.reel.sink.Sink
import app.selection.SelectionItem
import app.selection.SelectionState
import app.selectionui.SelectionDialog
import app.shared.PlayerDialog
import app.sheets.SheetState
import app.slots.ContentSlot
import app.spacing.ContentPadding
import app.tasks.TaskInfo
import app.widgets.WidgetOptions
import app.widgets.WidgetState
import kotlinx.coroutines.flow.Flow

/**
 * Recomposes one of many composables from stored arguments: kind picks the callee, flags are the
 * changed flags it was first called with, and arg1 to arg3 are cast to that callee's parameter
 * types only when invoked, so a wrong combination fails then with a ClassCastException rather than
 * at construction.
 */
class RecomposeLambda private constructor(
    private val kind: Int,
    private val flags: Int,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?
) : (Composer, Int) -> Unit {

    /**
     * Takes flags before kind, a Modifier as arg1 and a Function as arg3, then reorders them into
     * the primary's kind, flags, arg1, arg2, arg3.
     */
    constructor(flags: Int, kind: Int, arg1: Modifier, arg3: Function<*>, arg2: Any?) : this(kind, flags, arg1, arg2, arg3)

    /**
     * Puts its third argument, a Modifier, into arg1; a call whose third argument is statically a
     * Modifier resolves here instead of to the next constructor, which would store that value as
     * arg3.
     */
    constructor(arg2: Any?, arg3: Any?, arg1: Modifier, flags: Int, kind: Int) : this(kind, flags, arg1, arg2, arg3)

    /**
     * Stores its second argument as arg1 and its third as arg3, the opposite of the constructor
     * above for the same positions.
     */
    constructor(arg2: Any?, arg1: Any?, arg3: Any?, flags: Int, kind: Int) : this(kind, flags, arg1, arg2, arg3)

    /**
     * Always builds kind 6, whose branch reads arg3 as a Flow, arg2 as a WidgetState and arg1 as
     * WidgetOptions, matching these parameter types.
     */
    constructor(arg3: Flow<*>, arg2: WidgetState, arg1: WidgetOptions, flags: Int) : this(6, flags, arg1, arg2, arg3)

    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is set on the stored flags before they go through updateChangedFlags, so the value
        // depends on the stored flags alone and every branch receives the same one; for example,
        // flags 6 are passed on as 7.
        val int = ComposerUtils.updateChangedFlags(flags or 1)
        when (kind) {
            // Kind 0 is the export screen: arg2 is the ExportState, arg1 the Modifier and arg3 the
            // event Flow.
            0 -> ExportScreen(arg2 as ExportState, arg1 as Modifier, arg3 as Flow<Nothing>, composer, int)
            // Argument order differs per branch, so arg1 to arg3 mean different things for each
            // kind, and a constructor call must place each value where its branch reads it.
            1 -> PageItemView(arg2 as Sink, arg3 as PageItem, arg1 as Modifier, composer, int)
            2 -> CanvasPane(arg2 as CanvasState, arg1 as Modifier, arg3 as ContentPadding, composer, int)
            3 -> GalleryItemCard(arg2 as GalleryItem, arg3 as CanvasAction, arg1 as Modifier, composer, int)
            4 -> kotlin.jvm.internal.q_2.r(arg2 as MediaItem, arg3 as String, arg1 as Modifier, composer, int)
            5 -> kotlin.jvm.internal.q_2.e(arg2 as ReelsState, arg1 as Modifier, arg3 as (Any?) -> Unit, composer, int)
            6 -> kotlin.jvm.internal.q_2.n(arg3 as Flow<Nothing>, arg2 as WidgetState, arg1 as WidgetOptions, composer, int)
            // Kinds 7, 8 and 14 take a Flow in the same way as kind 0, but kind 8 takes it before
            // its Modifier.
            7 -> FeedScreen(arg2 as FeedState, arg1 as Modifier, arg3 as Flow<Nothing>, composer, int)
            8 -> HistoryScreen(arg2 as HistoryState, arg3 as Flow<Nothing>, arg1 as Modifier, composer, int)
            9 -> com.google.android.gms.internal.play_billing.C_2.h(arg2 as FeedItem, arg1 as FeedItemStyle, arg3 as (Any?) -> Unit, composer, int)
            10 -> KeyframeList(arg2 as KeyframeState, arg1 as Modifier, arg3 as ContentPadding, composer, int)
            11 -> OptionsListItem(arg2 as ListScope, arg1 as ListItem, arg3 as OptionsState, composer, int)
            12 -> OptionsPanel(arg2 as OptionsState, arg1 as Modifier, arg3 as (Any?) -> Unit, composer, int)
            13 -> OptionsButton(arg2 as ListScope, arg1 as ListItem, arg3 as () -> Unit, composer, int)
            14 -> OverlayScreen(arg2 as OverlayState, arg1 as Modifier, arg3 as Flow<Nothing>, composer, int)
            15 -> PlayerControls(arg2 as PlayerState, arg3 as Sink, arg1 as Modifier, composer, int)
            16 -> QuickActionItem(arg2 as TaskInfo, arg1 as QuickAction, arg3 as () -> Unit, composer, int)
            17 -> PlayerDialog(arg2 as PlayerState, arg1 as () -> Unit, arg3 as (Any?, Any?) -> Unit, composer, int)
            // Kinds 18 and 21 pass arg1, the Modifier, first, before the other two arguments.
            18 -> ProjectRow(arg1 as Modifier, arg2 as ProjectItem, arg3 as () -> Unit, composer, int)
            19 -> MediaFrame(arg2 as MediaItem, arg1 as Modifier, arg3 as ContentSlot, composer, int)
            20 -> com.google.android.gms.internal.play_billing.C_2.j(arg2 as IconAsset, arg1 as String, arg3 as () -> Unit, composer, int)
            21 -> EffectPicker(arg1 as Modifier, arg2 as Effect, arg3 as (Any?) -> Unit, composer, int)
            // Kind 22 passes arg2 without a cast, so any value is accepted in that position.
            22 -> com.google.android.gms.internal.play_billing.C_2.g(arg2, arg1 as (Any?, Any?) -> Unit, arg3 as (Any?, Any?) -> Unit, composer, int)
            23 -> RouteHost(arg2 as NavEntry, arg1 as SavedStateHandle, arg3 as (Any?) -> Unit, composer, int)
            24 -> RouteDialog(arg2 as ConfirmState, arg1 as Sink, arg3 as () -> Unit, composer, int)
            25 -> SelectionDialog(arg2 as SelectionState, arg1 as DialogOptions, arg3 as () -> Unit, composer, int)
            26 -> FilterSheet(arg2 as FilterState, arg1 as Sink, arg3 as () -> Unit, composer, int)
            27 -> AlertDialogContent(arg2 as AlertState, arg1 as Sink, arg3 as () -> Unit, composer, int)
            // Any kind other than 0 to 28, including negative ones, falls to the JournalSheet
            // branch below.
            28 -> SelectionFilter(arg2 as ChoiceState, arg1 as SelectionItem, arg3 as Sink, composer, int)
            else -> JournalSheet(arg2 as SheetState, arg1 as JournalState, arg3 as OnboardingState, composer, int)
        }
    }
}
