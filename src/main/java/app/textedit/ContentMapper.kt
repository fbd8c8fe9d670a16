/*
 * Acts as a one-argument function whose behaviour is fixed by the kind passed at construction.
 * invoke casts its argument to the type that kind expects and returns the matching result, so an
 * argument of the wrong type ends in ClassCastException. The kinds set up navigation arguments,
 * build the first sticker-picker and dashboard states, produce editor exit commands, add marker
 * components to a RuleFactory, test attachments, read layer animations, format a layer as text and
 * turn map entries into pairs. Kinds that only mutate or check their argument return Unit.
 */
package app.textedit

import app.editor5.DeleteAndClose
import app.editor5.EditorUiState
import app.editor5.ExportInstagramError
import app.editor5.LoadedState
import app.editor5.SaveAndClose
import android.content.Context
import animation3.AnimationDefinition
import app.datatypes.Attachment
import app.datatypes.Layer
import app.datatypes.MusicAttachment
import app.font.model.ResourceOwner
import app.markers.RotatableMarkerComponent
import app.markers.ScalableMarkerComponent
import app.rules.RuleFactory
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.compose.runtime.internal.composableLambdaInstance
import app.dashboard.DashboardConfig
import app.navigation3.DashboardContent
import app.navigation3.DashboardItemRenderer
import app.navigation3.DashboardItemState
import app.navigation3.ScreenState
import app.reel.sink.Sink
import raw.CategoryTitle
import util.ListUtils
import app.stickers.LoadStatus
import app.stickers.State
import com.landetia.android.app.R
import kotlinx.collections.immutable.persistentListOf
import stickers2.StickerCategoryInfo

// Each kind selects one of several small lambdas sharing this class. Built here: the navigation
// arguments 8 and 9, the sticker picker's first state (10), 11, its failure message (22), the dashboard's
// first state (21), the editor's exit dialog's commands (15, 16) and the map entries (else); the other kinds wait in ContentMapperRoles.kt (left out, README).
class ContentMapper(private val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind not matched by an explicit branch, negative ones included, reaches else and must
     * then receive a Map.Entry.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 8 makes the argument a string that may be null; kind 9 sets only the type and
            // leaves nullable as the builder already has it.
            8 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
                Unit
            }
            9 -> {
                (p1 as NavArgumentBuilder).type = NavType.StringType
                Unit
            }
            // The picker starts with an empty persistent category list, LOADING status and the
            // given sink.
            10 -> State(persistentListOf<StickerCategoryInfo>(), LoadStatus.LOADING, p1 as Sink)
            // toUInt keeps the bits, so a negative Int wraps: -1 becomes 4294967295.
            11 -> (p1 as Int).toUInt()
            // Needs a Context because the failure message is read from string resources at call
            // time.
            22 -> (p1 as Context).getString(R.string.sticker_picker_failed_load_sticker)
            21 -> {
                val sink = p1 as Sink
                // Three tabs in a fixed order: templates, my projects, settings; each renders
                // through a DashboardItemRenderer for its DashboardContent value.
                val tabs = arrayOf(
                    DashboardItemState(
                        R.drawable.ic_template,
                        CategoryTitle(R.string.dashboard_tab_templates),
                        composableLambdaInstance(-538050944, true, DashboardItemRenderer(DashboardContent.TEMPLATES))
                    ),
                    DashboardItemState(
                        R.drawable.ic_my_stories,
                        CategoryTitle(R.string.dashboard_tab_my_projects),
                        composableLambdaInstance(-538050944, true, DashboardItemRenderer(DashboardContent.MY_PROJECTS))
                    ),
                    DashboardItemState(
                        R.drawable.ic_settings,
                        CategoryTitle(R.string.dashboard_tab_settings),
                        composableLambdaInstance(-538050944, true, DashboardItemRenderer(DashboardContent.SETTINGS))
                    )
                )
                // The tab list, 0, a fresh DashboardConfig and the sink make up the dashboard's
                // first state.
                ScreenState(ListUtils.listOfItems(tabs), 0, DashboardConfig(), sink)
            }
            // The editor's exit dialog (DialogActionLambda): save or leave the loaded story. Kinds 15 and 16 fall back
            // to ExportInstagramError unless the state is loaded.
            15 -> {
                val state = p1 as EditorUiState
                // buildTemplate runs when the lambda is invoked, so the command carries the story
                // as it stands at that moment.
                if (state is LoadedState) SaveAndClose(state.buildTemplate()) else ExportInstagramError
            }
            16 -> {
                val state = p1 as EditorUiState
                // Unlike kind 15, the delete command also carries state.initialScene.
                if (state is LoadedState) DeleteAndClose(state.buildTemplate(), state.initialScene) else ExportInstagramError
            }
            // Kinds 0 and 1 differ only in the marker added: 0 adds RotatableMarkerComponent, 1
            // adds ScalableMarkerComponent.
            0 -> (p1 as RuleFactory).with(RotatableMarkerComponent.INSTANCE)
            1 -> (p1 as RuleFactory).with(ScalableMarkerComponent.INSTANCE)
            7 -> {
                // Only checks the type: a non-ResourceOwner throws, anything else returns Unit.
                p1 as ResourceOwner
                Unit
            }
            // Kinds 14 and 20 are identical: true only for a MusicAttachment.
            14 -> (p1 as Attachment) is MusicAttachment
            // Kinds 17 and 18 are identical and return the layer's media item's animation.
            17 -> (p1 as Layer).mediaItem.animation
            18 -> (p1 as Layer).mediaItem.animation
            // trimMargin strips everything up to the first pipe on each line and drops the blank
            // last line, so a layer with id 7, level 2 and media X yields " - 7\n   Level: 2\n
            // Media: X".
            19 -> {
                val layer = p1 as Layer
                (" - " + layer.id + "\n                                        |   Level: " + layer.level
                        + "\n                                        |   Media: " + layer.mediaItem.type
                        + "\n                                    ").trimMargin()
            }
            20 -> (p1 as Attachment) is MusicAttachment
            23 -> {
                // Like kind 7, this only checks the type and returns Unit.
                p1 as AnimationDefinition
                Unit
            }
            in 2..6, in 12..13 -> throw IllegalArgumentException("kind $kind waits in ContentMapperRoles.kt")
            else -> {
                // The cast is unchecked, so any key and value types pass; the result is a Pair of
                // the entry's key and value.
                val entry = p1 as Map.Entry<*, *>
                Pair(entry.key, entry.value)
            }
        }
    }

}
