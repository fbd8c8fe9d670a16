/*
 * Composes content for a lambda slot by kind, using p2 as the item and source as extra state: kind
 * 0 shows a Reel with the holder's title, kind 2 switches on a Loading or Ready processing state,
 * and any other kind shows an editor item for an EditorRequest with change-based skipping.
 */
package app.reel

import androidx.compose.runtime.Composer
import app.reel.model.Reel
import app.editor5.EditorRequest
import app.editor5.EditorViewModel
import app.editor5.StoriesMakerComposables
import compat.compose
import androidx.compose.runtime.MutableState
import app.onboarding.PromotionScreen
import app.onboarding.ToggleScreen
import app.processing.Loading
import app.processing.Ready
import app.reel.sink.Sink
import kotlin.jvm.internal.q_2

/**
 * One lambda type for four contents chosen by kind. Per kind, source is cast to ReelHolder,
 * PaywallStateHolder, a MutableState holding a Sink, or EditorViewModel.
 */
class ContentLambda(
    val source: Any,
    val kind: Int,
) : Function4<Any, Any, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any, p3: Composer, p4: Int) {
        when (kind) {
            0 -> {
                val reel = p2 as Reel
                val state = source as ReelHolder
                // p4 shr 3 and 14 passes p2's change bits to the callee as its first-parameter
                // bits.
                q_2.r(reel, state.title, null, p3, p4 shr 3 and 14)
            }
            // Kind 1 is not built yet: ContentLambdaRoles.kt (README).
            1 -> throw NoWhenBranchMatchedException()
            2 -> {
                val r = p3
                when (p2) {
                    is Loading -> {
                        r.startReplaceGroup(-2110661960)
                        r.compose { ToggleScreen(p2) }
                        r.endReplaceGroup()
                    }
                    is Ready -> {
                        r.startReplaceGroup(-2110660100)
                        // Reading the MutableState value here, during composition, picks up
                        // whichever Sink it holds now.
                        val sink = (source as MutableState<*>).value as Sink
                        r.compose { PromotionScreen(p2, sink) }
                        r.endReplaceGroup()
                    }
                    else -> {
                        // The empty group keeps start and end calls paired before the throw for
                        // any other processing state.
                        r.startReplaceGroup(-2110663531)
                        r.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                val req = p2 as EditorRequest
                var flags = p4
                if ((flags and 0x30) == 0)
                    flags = flags or (if (if ((flags and 0x40) == 0) p3.changed(req) else p3.changedInstance(req)) 32 else 16)
                // This uses the same change tracking as BottomSheetContent: the editor item is
                // composed only when req changed or the composer is not skipping.
                if ((flags and 0x91) == 0x90 && p3.skipping) p3.skipToGroupEnd()
                else {
                    p3.compose { StoriesMakerComposables.EditorItem(req, source as EditorViewModel) }
                }
            }
        }
    }
}
