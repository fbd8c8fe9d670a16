/*
 * Report flushing and upload, chart lookup and line-progress updates, small math helpers, a
 * backtracking grammar parser, and Compose screens for menus, colour picking and lifecycle
 * observation, all as members with no shared fields. flushPendingReports falls back to
 * submitReport when A0_2.R() is false, and newDebugInstance builds an instance only while
 * isInstrumentationEnabled holds. MenuItemContent picks a composable by menuItem's type and shows
 * ColorPickerActions, whose buttons are DialogActionButton, for colour items in picker mode. Each
 * ObserveLifecycle entry point remembers a holder for its owner and passes it on to a composable
 * that runs a DisposableEffect keyed on owner and holder.
 */
package app.util4

import D5.O_2
import D5.y_2
import Hk.s0_2
import Hk.t0_2
import Hk.v0_2
import Kh.t_2
import S5.N_2
import W7.A0_2
import W9.m1_2
import W9.o1_2
import W9.y0_2
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.landetia.android.app.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.text.MatchGroup
import kotlinx.coroutines.CoroutineScope
import org.joml.Math
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// The members of the AppUtils class that are not built (build/left-out.txt, README): each uses a name no file
// defines or a Facebook SDK internal no public member serves (the future's atomic helper e1.*, the
// access-token calls, instrumentation's h_2, the compiled-form composables and parsers).
abstract class AppUtils {
    abstract fun onNodeLinked(node: e1.g_2, next: e1.g_2?)

    abstract fun onNodeAttached(node: e1.g_2, thread: Thread?)

    abstract fun compareNodes(owner: e1.h_2, expected: e1.d_2?, update: e1.d_2?): Boolean

    abstract fun isEqualValue(owner: e1.h_2, expected: Any?, update: Any?): Boolean

    abstract fun isSameNodePair(owner: e1.h_2, expected: e1.g_2?, update: e1.g_2?): Boolean
}

abstract class AppUtils {
    companion object {
        @JvmStatic
        fun flushPendingReports() {
            // Without a token from A0_2.H(), nothing happens. When A0_2.R() is false,
            // submitReport(null) runs in place of N_2.W; otherwise N_2.W receives the token's O.
            val token = A0_2.H() ?: return

            if (!A0_2.R()) {
                submitReport(null)
                return
            }
            N_2.W(p7.e_2(15), token.O)
        }

        @JvmStatic
        fun findItemById(chart: Ld.c_2, id: UUID): Nd.a_2? {
            // Only the first entry passing the Ff.n_2 filter built from id counts, and the result
            // is its b. No match gives null, which passes the nullable cast.
            val entry = G5.c_2.S(chart, Dc.c_2.M).filter(Ff.n_2(id, 1)).firstOrNull() as Rd.c_2?
            return entry?.b
        }

        @JvmStatic
        fun currentConfig(): D5.N_2? {
            return O_2.d.y().c
        }

        @JvmStatic
        fun isInstrumentationEnabled(): Boolean {
            return h_2.d
        }

        @JvmStatic
        fun lerpValue(fraction: Float, range: Dk.b_2): Float {
            val floatValue = range.e
            // Interpolates from range.e to range.L with one fused multiply-add, (L - e) * fraction
            // + e. For e 2, L 10 and fraction 0.25 this gives 8 * 0.25 + 2 = 4. Fractions outside
            // 0 to 1 extrapolate.
            return Math.fma(range.L - floatValue, fraction, floatValue)
        }

        @Composable
        @JvmStatic
        fun ColorPickerActions(
            color: Color,
            onEvent: (Any?) -> Unit,
        ) {
            // Both values are remembered without keys, so a later color argument resets neither
            // the colour Cancel's handler is built with nor the state handed to Done's handler.
            val initialColor = remember { color }
            val selectedColor = remember { mutableStateOf(color) }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    val onCancel = remember(onEvent) { fi.b_2(onEvent, initialColor, 2) }
                    DialogActionButton(text = stringResource(R.string.cancel), onClick = onCancel)
                    val onDone = remember(onEvent) { W9.N_2(0, selectedColor, onEvent) }
                    DialogActionButton(text = stringResource(R.string.done), onClick = onDone)
                }
                // The change handler is built around the same selectedColor state that Done's
                // handler gets. The picker itself is given color as passed, not selectedColor.
                val onColorChange = remember(onEvent) { Da.k_2(4, onEvent, selectedColor) }
                W9.a0_2.c(null, color, onColorChange, null)
            }
        }

        /**
         * Each stacked fm.k_2 holds a container, a parser and a position. A popped state takes its
         * output from a() on the container and runs the parser's steps in order from that
         * position. If every step succeeds, it pushes each follower with that output and the
         * reached position. A state with no followers succeeds only if it ends exactly at the
         * input's end.
         */
        @JvmStatic
        fun parseWithGrammar(parser: fm.p_2, input: String, initialContainer: fm.b_2): fm.b_2 {
            val errors = ArrayList<fm.i_2>()
            val stack = mutableListOf(fm.k_2(initialContainer, parser, 0))

            outer@ while (true) {
                // errors is never empty when the stack runs dry, because every popped state either
                // returns, records an error or pushes at least one follower.
                val state = stack.removeLastOrNull()
                if (state == null) {
                    // Errors are sorted with fm.l_2 only when there are several. A single error
                    // becomes "Position p: message", with the message built by invoking b; several
                    // errors are joined with commas after "Errors: ".
                    if (errors.size > 1) {
                        errors.sortWith(fm.l_2(0))
                    }
                    val errorMessage = if (errors.size == 1) {
                        @Suppress("UNCHECKED_CAST")
                        "Position ${errors[0].a}: ${(errors[0].b as Function0<String>).invoke()}"
                    } else {
                        errors.joinTo(StringBuilder(errors.size * 33), ", ", "Errors: ", transform = fm.n_2.e)
                            .toString()
                    }
                    throw fm.j(errorMessage)
                }

                val output = state.a.a() as fm.b_2
                val current = state.b
                var position = state.c
                for (index in 0 until current.a.size) {
                    val result = (current.a[index] as fm.o_2).a(output, input, position)
                    // An Int result is where the next step starts. An fm.i_2 result is kept and
                    // its whole branch is dropped by continuing the outer loop. Any other result
                    // throws IllegalStateException.
                    if (result is Int) {
                        position = result
                        continue
                    }
                    if (result !is fm.i_2) {
                        throw IllegalStateException("Unexpected parse result: $result")
                    }
                    errors.add(result)
                    continue@outer
                }

                val followedBy = current.b
                if (followedBy.isEmpty()) {
                    // For input of length 5, a branch stopping at 3 records an error at position 3
                    // from fm.m_2.e, and the next stacked alternative is tried.
                    if (position == input.length) {
                        return output
                    }
                    errors.add(fm.i_2(position, fm.m_2.e))
                    continue
                }
                // Pushed in reverse so the first alternative is tried first.
                for (index in followedBy.indices.reversed()) {
                    stack.add(fm.k_2(output, followedBy[index] as fm.p_2, position))
                }
            }
        }

        @Composable
        @JvmStatic
        fun DialogActionButton(
            text: String,
            modifier: Modifier = Modifier,
            onClick: () -> Unit,
        ) {
            val style = TextStyle(
                color = Color(0xFF212121),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            // The Mi.a_2 wrapper is remembered per onClick, so a new lambda on each recomposition
            // builds a new wrapper. The text is always enabled for clicks.
            val onTextClick = remember(onClick) { Mi.a_2(12, onClick) }
            Text(
                text = text,
                modifier = modifier.clickable(true, onClick = onTextClick),
                style = style
            )
        }

        @JvmStatic
        fun withBackground(content: b0.c_2): b0.c_2 {
            val inner = b0.c_2(true, -1079330685, T.a0_2(content, 0))
            val wrapped = T.Z_2(inner)
            return b0.c_2(true, -642339857, G.D_2(wrapped, 5))
        }

        @Composable
        @JvmStatic
        fun ObserveLifecycleEvents(
            key: Any?,
            lifecycleOwner: androidx.lifecycle.LifecycleOwner = l2.j.a.current,
            effects: Ci.Y_2,
        ) {
            // A new l2.g_2 is built from the owner's h() whenever key or lifecycleOwner changes,
            // and as a new object it restarts the effect in ObserveLifecycleState.
            val scope = remember(key, lifecycleOwner) {
                l2.g_2(lifecycleOwner.h())
            }

            ObserveLifecycleState(lifecycleOwner, scope, effects)
        }

        @Composable
        @JvmStatic
        fun ObserveLifecycleState(
            lifecycleOwner: androidx.lifecycle.LifecycleOwner,
            scope: l2.g_2,
            effects: Ci.Y_2,
        ) {
            // DisposableEffect is keyed on lifecycleOwner and scope only. A new effects value
            // alone rebuilds the remembered B.a0_2 block, but the running effect is disposed and
            // restarted only when the owner or scope changes.
            val effect = remember(effects, scope, lifecycleOwner) {
                B.a0_2(lifecycleOwner, scope, effects, 11)
            }
            DisposableEffect(lifecycleOwner, scope, effect)
        }

        @Composable
        @JvmStatic
        fun ObserveLifecycleUnit(
            unit: Unit,
            lifecycleOwner: androidx.lifecycle.LifecycleOwner = l2.j.a.current,
            effects: Function1<l2.h_2, *>,
        ) {
            // unit can only be Unit, so the l2.h_2 is rebuilt only when lifecycleOwner changes.
            val scope = remember(unit, lifecycleOwner) {
                l2.h_2(lifecycleOwner.h())
            }

            ObserveLifecycleHolder(lifecycleOwner, scope, effects)
        }

        @Composable
        @JvmStatic
        fun ObserveLifecycleHolder(
            lifecycleOwner: androidx.lifecycle.LifecycleOwner,
            scope: l2.h_2,
            effects: Function1<l2.h_2, *>,
        ) {
            val effect = remember(effects, scope, lifecycleOwner) {
                B.a0_2(lifecycleOwner, scope, effects, 12)
            }
            DisposableEffect(lifecycleOwner, scope, effect)
        }

        @Composable
        @JvmStatic
        fun MenuItemContent(
            menuItem: q9.i_2,
            config: v9.m_2,
            onEvent: (Any?) -> Unit,
            onColorpickerEvent: (Any?) -> Unit,
            onAppEvent: (Any?) -> Unit,
            onAnalyticsEvent: (Any?) -> Unit,
        ) {
            // The scope lives while this call stays in the composition, is cancelled when it
            // leaves, and reaches both u9.o_2 handlers.
            val scope: CoroutineScope = rememberCoroutineScope()

            // Branches are tried in order and the first match wins; an item matching none draws
            // nothing. Each handler is remembered keyed on exactly the callbacks and scope it
            // captures.
            when (menuItem) {
                is u9.q_2 -> {
                    val handler = remember(onAppEvent, onEvent) { Pi.D_2(onAppEvent, onEvent, 1) }
                    K5.l_2.i(menuItem.d, config.a, handler)
                }

                is u9.o_2 -> {
                    val onSelect = remember(onEvent, onAppEvent, scope, onAnalyticsEvent) {
                        Pi.s_2(onAppEvent, onEvent, scope, onAnalyticsEvent, 8)
                    }
                    val onAnalytics = remember(scope, onAnalyticsEvent) {
                        dh.h_2(27, scope, onAnalyticsEvent)
                    }
                    x9.r_2.a(
                        menuItem.d,
                        menuItem.e,
                        menuItem.f,
                        selected = menuItem.g,
                        onSelect = onSelect,
                        onAnalytics = onAnalytics
                    )
                }

                is u9.l_2 -> {
                    // Remembered before the branch on f, so the list state stays in the
                    // composition while the picker is shown.
                    val listState = rememberLazyListState()
                    if (menuItem.f) {
                        val handler = remember(onAppEvent, onColorpickerEvent) {
                            Pi.D_2(onAppEvent, onColorpickerEvent, 2)
                        }
                        ColorPickerActions(menuItem.d, handler)
                    } else {
                        val handler = remember(onAppEvent, onEvent) { Pi.D_2(onAppEvent, onEvent, 3) }
                        w0.d_2.b(menuItem.d, menuItem.e, listState, handler)
                    }
                }

                is u9.n_2 -> {
                    val listState = rememberLazyListState()
                    if (menuItem.f) {
                        val color = menuItem.d ?: Color.Black
                        val handler = remember(onAppEvent, onColorpickerEvent) {
                            Pi.D_2(onAppEvent, onColorpickerEvent, 4)
                        }
                        ColorPickerActions(color, handler)
                    } else {
                        val handler = remember(onAppEvent, onEvent) { Pi.D_2(onAppEvent, onEvent, 5) }
                        w0.d_2.a(menuItem.d, menuItem.e, listState, handler)
                    }
                }

                is u9.j -> {
                    val handler = remember(onAppEvent, onEvent) { Da.k_2(9, onAppEvent, onEvent) }
                    w9.c_2.a(menuItem.d, null, handler)
                }

                is u9.p_2 -> {
                    val handler = remember(onAppEvent, onEvent) { Pi.D_2(onAppEvent, onEvent, 6) }
                    z9.f_2.b(menuItem.d, menuItem.e, config.b, config.c, handler)
                }

                // This branch matches by equality rather than by type. onEvent(u9.e_2()) runs
                // during composition itself, so it runs again on every recomposition of this
                // branch.
                u9.m_2.d -> {
                    onEvent(u9.e_2())
                }

                is u9.k_2 -> {
                    val handler = remember(onEvent) { Gf.K_2(14, onEvent) }
                    x9.r_2.a(menuItem.d, menuItem.e, menuItem.f, onClick = handler)
                }

                is q9.d_2 -> {
                    val handler = remember(onAppEvent) { Gf.K_2(13, onAppEvent) }
                    kotlin.jvm.internal.q_2.o(menuItem.c, handler)
                }

                else -> {}
            }
        }

        /**
         * Returns true when the chart has no matching entry or the entry has no line data, and
         * false once lines were processed. With a negative previousProgress, each of the first b
         * values of newLinesProgress goes to its line. Otherwise f1.b_2.S also runs for
         * previousProgress, and only the keys l_2.n leaves in changeInProgress are applied.
         */
        @JvmStatic
        fun applyLinesProgress(
            chart: Ld.c_2,
            data: Nd.a_2,
            progress: Float,
            previousProgress: Float,
            newLinesProgress: s.r_2,
            entities: d4.t_2,
            prevLinesProgress: s.r_2,
            changeInProgress: s.s_2,
        ): Boolean {
            val entry = G5.c_2.Q(chart, data, je.j.M, Gb.c_2(14)) ?: return true
            val lineData = (entry.a as je.j).e ?: return true

            f1.b_2.S(lineData, progress, newLinesProgress)
            val lines = lineData.c.L as s.x_2
            if (previousProgress < 0.0f) {
                val values = newLinesProgress.a
                val size = newLinesProgress.b
                for (index in 0 until size) {
                    val lineProgress = values[index]
                    d_2.e0(chart, entities, lines.b(index), lineProgress)
                    u7.b_2.R(chart, entities, index, lineProgress)
                }
            } else {
                f1.b_2.S(lineData, previousProgress, prevLinesProgress)
                l_2.n(prevLinesProgress, newLinesProgress, changeInProgress)
                // Walks the map's metadata groups and visits only the occupied slots.
                val keys = changeInProgress.b
                val values = changeInProgress.c
                val metadata = changeInProgress.a
                // lastGroup is size - 2, so with 3 metadata words groups 0 and 1 are walked, and
                // fewer than 2 words skip the walk.
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // A group failing this mask test is skipped as a whole, without looking at
                        // its slots.
                        if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // For an earlier group, group - lastGroup is negative, so its inverse
                            // is non-negative and shifts to 0, giving 8 slots. For the last group,
                            // the inverse of 0 is -1, which shifts to 1, giving 7.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A low byte under 128 marks a slot to visit, and the shift by 8
                                // brings the next slot's byte down. The index is group * 8 + slot,
                                // so group 2, slot 3 reads keys[19] and values[19].
                                if ((slots and 0xffL) < 128L) {
                                    val index = (group shl 3) + slot
                                    val line = keys[index]
                                    val lineProgress = values[index]
                                    d_2.e0(chart, entities, lines.b(line), lineProgress)
                                    u7.b_2.R(chart, entities, line, lineProgress)
                                }
                                slots = slots shr 8
                            }
                            // Only the last group has fewer than 8 slots, so the walk ends after
                            // it. A last group that the mask test skips ends at the group ==
                            // lastGroup check instead.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun wrapAdapter(adapter: Qb.a_2): Mb.a_2 {
            return Mb.a_2(adapter)
        }

        @JvmStatic
        fun scaleBy(
            scaledBy: ta.i_2, factor: Hm.l_2,
        ): ta.i_2 {
            // Scales each component by its counterpart: a by e, b by L, c by M and d by N. For
            // example, (2, 4, 6, 8) by (0.5, 0.5, 1, 2) gives (1, 2, 6, 16).
            return ta.i_2(
                scaledBy.a * factor.e,
                scaledBy.b * factor.L,
                scaledBy.c * factor.M,
                scaledBy.d * factor.N
            )
        }

        @JvmStatic
        fun newDebugInstance(): h_2? {
            if (isInstrumentationEnabled()) {
                return h_2()
            }
            return null
        }

        @JvmStatic
        fun uploadInstrumentReports(
            key: String?,
            reports: JSONArray,
            callback: D5.B_2?,
        ) {
            // An empty array sends nothing. A JSONException while building the body ends the call
            // with no request made.
            if (reports.length() == 0) {
                return
            }
            val obj = JSONObject()
            try {
                // On Android, a null key makes put throw JSONException, so no request is made in
                // that case.
                obj.put(key, reports.toString())
                val baseParameters = N_2.V()
                if (baseParameters != null) {
                    // Base parameters are copied in after the reports, so one named like key
                    // replaces them.
                    val keys = baseParameters.keys()
                    while (keys.hasNext()) {
                        val name = keys.next()
                        obj.put(name, baseParameters[name])
                    }
                }
            } catch (unused: JSONException) {
                return
            }
            val graphRequest: l8.d_2 = l8.d_2.G(
                null,
                String.format(
                    "%s/instruments",
                    y_2.b()
                ), obj, callback
            )
            graphRequest.d()
        }

        @JvmStatic
        fun submitReport(config: D5.N_2?) {
            O_2.d.y().a(config, true)
        }

        /**
         * Adds each element's hash code, counting null as 0, which is the same sum Set.hashCode is
         * defined by. Order does not change the result, and overflow wraps around.
         */
        @JvmStatic
        fun sumHashCodes(list: com.google.android.gms.internal.play_billing.h_2): Int {
            var sum = 0
            for (element in list) {
                sum += element?.hashCode() ?: 0
            }
            return sum
        }
    }
}
