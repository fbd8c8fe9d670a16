package app.textedit

// Not built (build/left-out.txt; README): the kinds of the merged ContentMapper whose names no
// compiled file holds yet. ContentMapper.kt keeps 8-11, 15, 16, 21, 22 and the map entries (else); join these
// back there when their names compile.

import android.content.Context
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import animation3.AnimationDefinition
import app.datatypes.Attachment
import app.datatypes.Layer
import app.datatypes.MusicAttachment
import app.controls.ControlMode
import app.coroutines2.SystemScope
import app.dashboard.DashboardConfig
import app.editor5.DeleteAndClose
import app.editor5.EditorRequest
import app.editor5.EditorUiState
import app.editor5.ExportInstagramError
import app.editor5.LoadedState
import app.editor5.MediaAction
import app.editor5.SaveAndClose
import app.font.model.ResourceOwner
import app.items.EmptyItems
import app.markers.RotatableMarkerComponent
import app.markers.ScalableMarkerComponent
import app.navigation3.DashboardContent
import app.navigation3.DashboardItemRenderer
import app.navigation3.DashboardItemState
import app.navigation3.ScreenState
import app.reel.sink.Sink
import app.requests.RequestPolicy
import app.rules.RuleFactory
import app.stickers.LoadStatus
import app.stickers.State
import app.transform.EntityTransformProvider
import app.ui4.ConfirmDialogController
import app.ui4.ControllerHolder
import app.ui4.LocalTextInputState
import app.ui4.SelectionState
import app.ui4.stateSaver
import app.ui6.LongPressEvent
import app.ui6.TapEvent
import com.landetia.android.app.R
import raw.CategoryTitle
import util.ListUtils

// Each kind selects one of several small lambdas sharing this class.
class ContentMapper(private val kind: Int) : (Any?) -> Any? {
    /**
     * The kind picks one branch, and p1 is cast to that branch's type; a mismatched argument
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as RuleFactory).with(RotatableMarkerComponent)
            1 -> (p1 as RuleFactory).with(ScalableMarkerComponent)
            2 -> EntityTransformProvider(p1 as SystemScope, ControlMode.SECONDARY)
            3 -> TextSelectionProvider(p1 as SystemScope, ControlMode.PRIMARY)
            4 -> TextScaleProvider(p1 as SystemScope, ControlMode.PRIMARY)
            // Kinds 5, 6, 7 and 23 only check the argument type and return Unit.
            5 -> {
                p1 as TapEvent
                Unit
            }
            6 -> {
                p1 as LongPressEvent
                Unit
            }
            7 -> {
                p1 as ResourceOwner
                Unit
            }
            12 -> {
                val selectionState = p1 as SelectionState
                // Both saved states wrap the same selectionState.
                arrayOf(
                    stateSaver.create(ControllerHolder(selectionState)),
                    LocalTextInputState.create(ConfirmDialogController(selectionState))
                )
            }
            // Requests that are not a MediaAction yield null.
            13 -> if (p1 as EditorRequest is MediaAction) RequestPolicy.DEFAULT else null
            14 -> (p1 as Attachment) is MusicAttachment
            // Kinds 17 and 18 are identical, as are 14 and 20.
            17 -> (p1 as Layer).mediaItem.animation
            18 -> (p1 as Layer).mediaItem.animation
            19 -> {
                // trimMargin strips everything up to each '|' and drops the blank last line,
                // giving three lines: " - id", then "   Level: …" and "   Media: …".
                val layer = p1 as Layer
                (" - " + layer.id + "\n                                        |   Level: " + layer.level
                        + "\n                                        |   Media: " + layer.mediaItem.type
                        + "\n                                    ").trimMargin()
            }
            20 -> (p1 as Attachment) is MusicAttachment
            23 -> {
                p1 as AnimationDefinition
                Unit
            }
            else -> throw IllegalArgumentException("kind $kind is built in ContentMapper.kt")
        }
    }

}
