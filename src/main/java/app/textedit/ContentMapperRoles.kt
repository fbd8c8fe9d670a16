package app.textedit

// Not built (build/left-out.txt; README): the kinds of the merged ContentMapper whose names no compiled file defines
// (2-6, 12, 13: TapEvent, LongPressEvent, the providers, stateSaver, RequestPolicy ...); no file makes 5 and 6.
// ContentMapper.kt keeps 0, 1, 7-11, 14-23 and the map entries (else).

import android.content.Context
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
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
import app.items.EmptyItems
import app.navigation3.DashboardContent
import app.navigation3.DashboardItemRenderer
import app.navigation3.DashboardItemState
import app.navigation3.ScreenState
import app.reel.sink.Sink
import app.requests.RequestPolicy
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
            2 -> EntityTransformProvider(p1 as SystemScope, ControlMode.SECONDARY)
            3 -> TextSelectionProvider(p1 as SystemScope, ControlMode.PRIMARY)
            4 -> TextScaleProvider(p1 as SystemScope, ControlMode.PRIMARY)
            // Kinds 5, 6 (and 7 and 23, built) only check the argument type and return Unit.
            5 -> {
                p1 as TapEvent
                Unit
            }
            6 -> {
                p1 as LongPressEvent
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
            else -> throw IllegalArgumentException("kind $kind is built in ContentMapper.kt")
        }
    }

}
