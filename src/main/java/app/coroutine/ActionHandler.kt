/*
 * Dispatches one of several small callbacks chosen by kind over two untyped captured values, and
 * also serves as an OkHttp callback that resumes a suspended coroutine. Each branch casts first,
 * second and the argument to the types it expects, so a mismatch surfaces as a ClassCastException
 * when called. The network callbacks ignore kind and use only second, the continuation to resume.
 */
package app.coroutine

import T.e0_2
import androidx.compose.ui.unit.Dp
import app.align.TextAlignSelection
import app.bridge.DeleteItem
import app.bridge.DeleteItemAction
import app.bridge.EditItem
import app.bridge.EditItemAction
import app.bridge.ListUtils
import app.bridge.SelectItemAction
import app.core.DecodeFailure
import app.datatypes.isEmptyMedia
import app.editor.menu.MenuSelection
import app.fill.event.TextAlign as FillTextAlign
import app.overrides.OverrideEntry
import app.remote.ReelRequestResult
import app.text2.TextAlignChange
import app.ui.util.AppHelpers
import app.ui4.ControllerHolder
import app.ui4.LocalSystemUiProvider
import app.ui4.MediaSink
import app.ui4.PreviewColor
import androidx.constraintlayout.compose.Visibility
import app.barcode.g_2
import app.barcode.h_2
import app.barcode.i_2
import app.barcode.k_2
import app.barcode.v_2
import kotlinx.coroutines.CancellableContinuation
import m0.u_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.jvm.internal.Ref

class ActionHandler(
    /** Selects which of the handlers in [invoke] runs. */
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?>, Callback {

    // ======================================================
    // 🔁 KIND SWITCH FUNCTION
    // ======================================================

    override fun invoke(value: Any?): Any? {
        // Every branch but kind 0 returns Unit; any kind outside 0..8, negatives included, takes
        // the alignment branch.
        return when (kind) {
            // The flag is set before the ObjectRef is read, so it stays set even when a null
            // element makes !! throw.
            0 -> {
                (first as Ref.BooleanRef).element = true
                (second as Ref.ObjectRef<*>).element!! as EntryState
            }
            1 -> {
                // Selections other than EditItem and DeleteItem do nothing, and both are skipped
                // when no item or no frameId is selected.
                val selected = (value as MenuSelection).selectedItem
                val handler = second as Function1<Any?, Any?>
                val state = first as ListUtils
                if (selected == EditItem) {
                    val selectedId = state.selectedItem?.frameId
                    if (selectedId != null) {
                        handler.invoke(EditItemAction(selectedId))
                    }
                } else if (selected == DeleteItem) {
                    val selectedId = state.selectedItem?.frameId
                    if (selectedId != null) {
                        val reel = state.reel
                        val frames = reel.frames

                        handler.invoke(DeleteItemAction(selectedId))

                        // When the selected frame is the last one with media, the frame before it is passed on as well.
                        val lastIndexWithMedia = frames.indexOfLast { !isEmptyMedia(it.media) }
                        // indexOfLast gives -1 when no frame has media, which this check skips.
                        if (lastIndexWithMedia in frames.indices) {
                            // Example: frames A, B, C with only C lacking media; deleting B gives
                            // index 1 and selects A, while deleting A at index 0 selects nothing.
                            if (reel.frames[lastIndexWithMedia].frameId == selectedId && lastIndexWithMedia > 0) {
                                val previousId = reel.frames[lastIndexWithMedia - 1].frameId
                                handler.invoke(
                                    SelectItemAction(previousId, false)
                                )
                            }
                        }
                    }
                }
                Unit
            }
            2 -> {
                // runCatching drops any exception from d(), so this kind never fails.
                runCatching { (first as vm.i_2).d() }
                Unit
            }
            3 -> {
                // Color.value is a ULong; going to Long and back keeps its bits, so the rebuilt
                // Color equals the input.
                val color = (value as androidx.compose.ui.graphics.Color).value.toLong()

                (first as DecodeFailure).invoke(
                    androidx.compose.ui.graphics.Color((color).toULong())
                )

                val selectionState =
                    (second as ControllerHolder).baseController

                // Visibility is cleared only after the color has reached the DecodeFailure
                // handler.
                selectionState.visibleState.setValue(false)
                Unit
            }
            4 -> {
                val color = (value as androidx.compose.ui.graphics.Color).value.toLong()

                (second as e0_2<u_2>).setValue(
                    androidx.compose.ui.graphics.Color((color).toULong())
                )

                // PreviewColor gets the raw Long bits, after the state in second has been updated.
                val c = PreviewColor(color)
                (first as Function1<Any?, Any?>).invoke(
                    c
                )
                Unit
            }
            5 -> {
                // Kind 5 needs first to be an h_2, reading its f, and second a k_2 passed whole.
                val g = value as g_2
                val parent = g.c
                val margin = 18f
                i_2.a(g.e, parent.e, margin, 4)
                i_2.a(g.g, parent.g, margin, 4)
                i_2.b(g.d, (first as h_2).f, 2f, 4)
                i_2.b(g.f, (second as k_2), 0f, 6)
                g.c(v_2(null, "wrap"))
                g.a(v_2(null, "wrap"))
                Unit
            }
            6 -> {
                val g = value as g_2
                val parent = g.c
                i_2.a(g.e, parent.e, 0f, 6)
                i_2.a(g.g, parent.g, 0f, 6)
                i_2.b(g.d, (first as k_2), 0f, 6)
                val size = 32f
                g.c(v_2(Dp(size), null))
                g.a(v_2(Dp(size), null))
                // Only whether second is null matters here, choosing Visibility.Visible over Visibility.Gone.
                g.b((if (second != null) Visibility.Visible else Visibility.Gone))
                Unit
            }
            7 -> {
                // The captured entry in second goes first and the incoming entry second.
                val i = value as OverrideEntry
                ((first as AppHelpers).onOverridePair((second as OverrideEntry), i))
                Unit
            }
            8 -> {
                // The color travels as its raw Long bits with the resource id from first.
                val color = (value as androidx.compose.ui.graphics.Color).value.toLong()

                LocalSystemUiProvider.showResourceWithId(
                    (second as MediaSink),
                    (first as ReelRequestResult).resource.id,
                    color
                )
                Unit
            }
            else -> {
                // Both listeners get the same align value, first before second.
                val align = (value as TextAlignSelection).align
                (first as Function1<Any?, Any?>).invoke(
                    TextAlignChange(align)
                )
                (second as Function1<Any?, Any?>).invoke(
                    FillTextAlign(align)
                )
                Unit
            }
        }
    }

    // ======================================================
    // 📡 CALLBACK FUNCTIONS
    // ======================================================

    override fun onFailure(call: Call, e: IOException) {
        // The call must be a vm.i_2; when its Y is true the failure is not delivered and this
        // callback leaves the continuation unresumed.
        if (!(call as vm.i_2).Y) {
            (second as CancellableContinuation<Any?>).resumeWith(Result.failure(e))
        }
    }

    /**
     * The resumed coroutine receives the Response itself and with it the duty to close it.
     */
    override fun onResponse(call: Call, response: Response) {
        (second as CancellableContinuation<Any?>).resumeWith(Result.success(response))
    }

}
