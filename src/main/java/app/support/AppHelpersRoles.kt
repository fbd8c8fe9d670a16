/*
 * Holds standalone helpers that share one field. getTextRangeOffsets finds the first and last
 * characters of laid-out text that fall inside a rectangle: it scans lines top-down and then
 * bottom-up through findOffsetInLine, which measures every character, splits the line into bidi
 * runs and tests text segments against a caller predicate. arrowBackIcon builds a vector icon once
 * and keeps it in cachedArrowBackIcon. Other helpers sort a filtered app list, draw a
 * box-character table as a String, and upload a one-pixel GL texture with the unpack alignment set
 * to 1 for the upload. The remaining functions are composables driven directly through the
 * Composer: each opens a restart group, turns changed into dirty bits, skips when nothing differs,
 * reads remembered values in a fixed order and registers a restart lambda at the end.
 */
package app.support

import androidx.compose.ui.text.font.FontWeight
import app.analytics.events2.AnalyticsEvent
import compat.compose
import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.opengl.GLES20
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.text.Layout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import com.landetia.android.app.compose.components.ReportOnLaunch
import app.datatypes.AdjustType
import app.datatypes.AssetPath
import app.asset3.AssetHandle
import app.asset3.AssetId
import app.asset3.AssetSource
import handles.HandleRef
import app.asset3.StrongHandle
import app.asset3.StrongHandleRef
import app.asset3.UuidId
import app.asset3.WeakHandle
import app.asset3.WeakIdRef
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.ByteBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TreeMap
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.pow
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import s2.q_2
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.foundation.clickable

// The members of the AppHelpers object that are not built (build/left-out.txt, README): each uses a name no file
// defines (Compose text layout's short names, image-vector builders, the compiled-form screens over va, pg, W6, Jf,
// ...). queryAppsByName is another version of the built one (another result order, over names no file defines).
object AppHelpers {
    /**
     * Holds the icon built by arrowBackIcon and is null until the first read. The getter takes no
     * lock, so two threads reading first may each build an icon, and the later write is the one
     * kept. Setting the field back to null makes the next read rebuild it.
     */
    @JvmField
    var cachedArrowBackIcon: s0.f_2? = null

    /**
     * Returns [start, end] for the text inside rect, or null. The first matching character is
     * sought from lineTop downwards and the last from lineBottom upwards. The upward search stops
     * at the line where the start was found, because the downward loop leaves lineTop on that
     * line.
     */
    fun getTextRangeOffsets(
        textLayout: O0.z_2,
        layout: Layout,
        info: O0.n_2,
        rect: RectF,
        mode: Int,
        predicate: G.D_2
    ): IntArray? {
        val text = textLayout.f.text
        // mode 1 selects d4.c_2 whatever the platform level. Any other mode picks P0.c_2 with
        // textLayout.a on SDK 29 and above, and P0.d_2 below that.
        val helper: P0.e_2 = if (mode == 1) {
            d4.c_2(4, text, textLayout.j())
        } else if (Build.VERSION.SDK_INT >= 29) {
            P0.c_2(text, textLayout.a)
        } else {
            P0.d_2(text)
        }
        var lineTop = layout.getLineForVertical(rect.top.toInt())
        // Because && short-circuits, the pre-increment runs only when rect.top lies past
        // textLayout.e(lineTop). The search then starts on the next line, and null is returned
        // when that index reaches textLayout.g.
        if (rect.top > textLayout.e(lineTop) && ++lineTop >= textLayout.g) {
            return null
        }

        var lineBottom = layout.getLineForVertical(rect.bottom.toInt())
        if (lineBottom == 0 && rect.bottom < textLayout.g(0)) {
            return null
        }

        // look for the first character in rect from top line to bottom line
        var start = findOffsetInLine(textLayout, layout, info, lineTop, rect, helper, predicate, true)
        // Each miss moves lineTop down one line until it meets lineBottom. A line with no accepted
        // segment, including an empty line, counts as a miss.
        while (start == -1 && lineTop < lineBottom) {
            start = findOffsetInLine(textLayout, layout, info, ++lineTop, rect, helper, predicate, true)
        }

        if (start == -1) {
            return null
        }

        // look for the last character in rect from bottom line to top line
        var end = findOffsetInLine(textLayout, layout, info, lineBottom, rect, helper, predicate, false)
        // Mirrors the loop above from the bottom. lineBottom never passes lineTop, so the end is
        // looked for only on lines at or below the line holding the start.
        while (end == -1 && lineTop < lineBottom) {
            end = findOffsetInLine(textLayout, layout, info, --lineBottom, rect, helper, predicate, false)
        }

        if (end == -1) {
            return null
        }

        // findOffsetInLine returns the start of the first accepted segment and the end of the last
        // one. Each is passed through the same helper.j and helper.l calls that findOffsetInLine
        // uses to get a segment's start from an end and an end from a start, probing from one
        // character inside each edge.
        start = helper.j(start + 1)
        end = helper.l(end - 1)
        return intArrayOf(start, end)
    }

    /**
     * Bidi runs are read from the paragraph layout of [info] so that they range over the
     * same offsets as the collected character positions.
     */
    fun findOffsetInLine(
        textLayout: O0.z_2, layout: Layout, info: O0.n_2,
        line: Int, bounds: RectF, helper: P0.e_2, predicate: G.D_2,
        isFirstMatch: Boolean
    ): Int {
        // Returns -1 for an empty line. Otherwise the result is an offset in layout's coordinates.
        // It comes from the first run, or the last run when isFirstMatch is false, that overlaps
        // bounds horizontally and holds a segment the predicate accepts.
        val top = layout.getLineTop(line)
        val bottom = layout.getLineBottom(line)
        val start = layout.getLineStart(line)
        val end = layout.getLineEnd(line)
        if (start == end) {
            return -1
        }

        // Stores two floats per character of layout's line: index (k - start) * 2 holds the left x
        // of character k, and the next index holds its right x. The reads below index by layout's
        // start, but the fill starts at textLayout.f's textStart, so both must place this line at
        // the same offset.
        val charOffsets = FloatArray((end - start) * 2)

        val text = textLayout.f
        val textStart = text.getLineStart(line)
        val textEnd = textLayout.f(line)
        // Throws when textLayout.f's line is longer than layout's line, because the fill loop
        // would then run past the end of charOffsets.
        if (charOffsets.size < (textEnd - textStart) * 2) {
            throw IllegalArgumentException(
                "array.size - arrayStart must be greater or equal than " +
                        "(endOffset - startOffset) * 2"
            )
        }
        val characterHelper = K0.j(textLayout)
        // Layout.getParagraphDirection returns 1 (DIR_LEFT_TO_RIGHT) for left-to-right paragraphs
        // and -1 for right-to-left ones, so lineIsLtr is false only for right-to-left paragraphs.
        val lineIsLtr = text.getParagraphDirection(line) == 1

        // Collect character offsets in this line.
        var offset = 0
        var i = textStart
        while (i < textEnd) {
            val isRtl = text.isRtlCharAt(i)
            val charLeftOffset: Float
            val charRightOffset: Float
            // For each character, offset i gives one edge and i + 1 the other; the four branches
            // decide which of the two is left and which is right. Example: an LTR character in an
            // LTR paragraph takes its left x from i and its right x from i + 1. An RTL character
            // in the same paragraph takes its right x from i and its left x from i + 1.
            if (lineIsLtr && !isRtl) {
                // Left-to-right text in a left-to-right paragraph.
                charLeftOffset = characterHelper.a(i, false, false, true)
                charRightOffset = characterHelper.a(i + 1, true, true, true)
            } else if (lineIsLtr) {
                // Right-to-left text in a left-to-right paragraph.
                charRightOffset = characterHelper.a(i, false, false, false)
                charLeftOffset = characterHelper.a(i + 1, true, true, false)
            } else if (isRtl) {
                // Right-to-left text in a right-to-left paragraph.
                charRightOffset = characterHelper.a(i, false, false, true)
                charLeftOffset = characterHelper.a(i + 1, true, true, true)
            } else {
                // Left-to-right text in a right-to-left paragraph.
                charLeftOffset = characterHelper.a(i, false, false, false)
                charRightOffset = characterHelper.a(i + 1, true, true, false)
            }
            // Pairs are written in character order from textStart, two slots per character,
            // whatever the visual direction.
            charOffsets[offset] = charLeftOffset
            charOffsets[offset + 1] = charRightOffset
            offset += 2
            i += 1
        }

        // Runs are computed on info.e's layout. createLineBidi takes offsets relative to the
        // paragraph, so lineStart - paragraphStart converts them, and lineStart is added back to
        // each run bound. An odd bidi level means right-to-left: a level-1 run gets c = true and a
        // level-2 run gets c = false.
        val paragraphLayout = info.e as Layout
        val lineStart = paragraphLayout.getLineStart(line)
        val lineEnd = paragraphLayout.getLineEnd(line)
        val paragraphIndex = info.h(lineStart, false)
        val paragraphStart = info.i(paragraphIndex)
        val bidi = info.a(paragraphIndex)
        val lineBidi = bidi?.createLineBidi(lineStart - paragraphStart, lineEnd - paragraphStart)
        val runInfos: Array<O0.m_2> = if (lineBidi != null) {
            Array(lineBidi.runCount) { run ->
                O0.m_2(
                    lineBidi.getRunStart(run) + lineStart,
                    lineBidi.getRunLimit(run) + lineStart,
                    lineBidi.getRunLevel(run) % 2 == 1
                )
            }
        } else {
            // Without bidi data, the whole line is one run whose direction is that of its first
            // character.
            arrayOf(O0.m_2(lineStart, lineEnd, paragraphLayout.isRtlCharAt(lineStart)))
        }

        // Find a box for the first (or last) character in rect on this line.
        val range = if (isFirstMatch) runInfos.indices else runInfos.indices.reversed()
        for (runIndex in range) {
            val run = runInfos[runIndex]
            val runRtl = run.c
            val runStart = run.a
            val runEnd = run.b

            // These two values give the run's visual extent. An RTL run's left edge belongs to its
            // last character and its right edge to its first; an LTR run is the reverse. Runs that
            // do not overlap bounds horizontally are skipped.
            val lineLeft =
                if (runRtl) charOffsets[(runEnd - 1 - start) * 2]
                else charOffsets[(runStart - start) * 2]
            val lineRight =
                if (runRtl) rightOffsetAt(runStart, start, charOffsets)
                else rightOffsetAt(runEnd - 1, start, charOffsets)

            if (!(lineRight >= bounds.left && lineLeft <= bounds.right)) {
                continue
            }

            if (isFirstMatch) {
                // If the run's visual starting edge is already inside bounds, the cursor is
                // runStart. Otherwise a binary search over left edges finds the character under
                // the crossing edge; left edges grow with the index in LTR runs and shrink in RTL
                // runs. Example: LTR run 10..15 with left edges 0, 10, 20, 30, 40 and bounds.left
                // 25. mid 12 (edge 20) sets low to 12, and mid 13 (edge 30) sets high to 13, so
                // the cursor is 12, the character spanning x 25.
                val cursor = if (!runRtl && bounds.left <= lineLeft
                    || runRtl && bounds.right >= lineRight
                ) {
                    runStart
                } else {
                    // A run that's partially contained in `rect`, so perform binary search for the
                    // first included character.
                    var low = runStart
                    var high = runEnd
                    while (high - low > 1) {
                        val mid = (high + low) / 2
                        val midLeft = charOffsets[(mid - start) * 2]
                        if (!runRtl && midLeft > bounds.left ||
                            runRtl && midLeft < bounds.right
                        ) {
                            high = mid
                        } else {
                            low = mid
                        }
                    }
                    if (runRtl) high else low
                }

                // Check the segments starting at the guessed character against the predicate.
                var segmentEnd = helper.l(cursor)
                if (segmentEnd == -1) continue
                var segmentStart = helper.j(segmentEnd)
                if (segmentStart >= runEnd) continue
                if (segmentStart < runStart) segmentStart = runStart
                if (segmentEnd > runEnd) segmentEnd = runEnd

                // Top and bottom come from the line and stay fixed; only left and right change for
                // each segment. The predicate receives the segment box and bounds, and its result
                // is cast to Boolean, so it must return one.
                val lineBounds = RectF(0f, top.toFloat(), 0f, bottom.toFloat())
                while (true) {
                    lineBounds.left =
                        if (runRtl) charOffsets[(segmentEnd - 1 - start) * 2] else charOffsets[(segmentStart - start) * 2]
                    lineBounds.right =
                        if (runRtl) rightOffsetAt(segmentStart, start, charOffsets)
                        else rightOffsetAt(segmentEnd - 1, start, charOffsets)

                    if (predicate.invoke(lineBounds, bounds) as Boolean) {
                        return segmentStart
                    }

                    // Advances with helper.c to the next segment start. The loop ends at -1 or
                    // once the start leaves the run, and then the next run is tried.
                    segmentStart = helper.c(segmentStart)
                    if (segmentStart == -1 || segmentStart >= runEnd) {
                        break
                    }
                    segmentEnd = helper.l(segmentStart)
                    if (segmentEnd > runEnd) {
                        segmentEnd = runEnd
                    }
                }
            } else { // is last match
                // Mirrors the first-match case. If the run's visual end edge lies inside bounds,
                // the cursor is runEnd - 1. Otherwise the binary search compares left edges with
                // bounds.right in LTR runs and with bounds.left in RTL runs.
                val cursor = if (!runRtl && bounds.right >= lineRight
                    || runRtl && bounds.left <= lineLeft
                ) {
                    runEnd - 1
                } else {
                    // A run that's partially contained in `rect`, so perform binary search for the
                    // last included character.
                    var low = runStart
                    var high = runEnd
                    while (high - low > 1) {
                        val mid = (high + low) / 2
                        val midLeft = charOffsets[(mid - start) * 2]
                        if (!runRtl && midLeft > bounds.right ||
                            runRtl && midLeft < bounds.left
                        ) {
                            high = mid
                        } else {
                            low = mid
                        }
                    }
                    if (runRtl) high else low
                }

                // Check the segments ending at the guessed character against the predicate.
                var segmentStart = helper.j(cursor + 1)
                if (segmentStart == -1) continue
                var segmentEnd = helper.l(segmentStart)
                if (segmentEnd <= runStart) continue
                if (segmentStart < runStart) segmentStart = runStart
                if (segmentEnd > runEnd) segmentEnd = runEnd

                val lineBounds = RectF(0f, top.toFloat(), 0f, bottom.toFloat())
                while (true) {
                    lineBounds.left =
                        if (runRtl) charOffsets[(segmentEnd - 1 - start) * 2] else charOffsets[(segmentStart - start) * 2]
                    lineBounds.right =
                        if (runRtl) rightOffsetAt(segmentStart, start, charOffsets)
                        else rightOffsetAt(segmentEnd - 1, start, charOffsets)

                    if (predicate.invoke(lineBounds, bounds) as Boolean) {
                        return segmentEnd
                    }

                    // Steps backwards with helper.d and stops at -1 or when the end reaches
                    // runStart. The start found by helper.j is clamped to the run.
                    segmentEnd = helper.d(segmentEnd)
                    if (segmentEnd == -1 || segmentEnd <= runStart) {
                        break
                    }
                    segmentStart = helper.j(segmentEnd)
                    if (segmentStart < runStart) {
                        segmentStart = runStart
                    }
                }
            }
        }
        // No run on this line had a segment that the predicate accepted.
        return -1
    }

    /**
     * Built on the first read and then served from cachedArrowBackIcon, so later reads return the
     * same instance until that field is reset.
     */
    val arrowBackIcon: s0.f_2
        get() {
            val cached = cachedArrowBackIcon
            if (cached != null) return cached

            val builder = s0.e_2("AutoMirrored.Filled.ArrowBack", 24f, 24f, 24f, 24f, 0L, 0, true, 96)
            val fill = m0.Z_2(m0.u_2.c)
            // M 20,11H 7.83l 5.59,-5.59L 12,4l-8,8l 8,8l 1.41,-1.41L 7.83,13H 20v-2Z
            val pathBuilder = T.a1_2(2)
            pathBuilder.i(20f, 11f)
            pathBuilder.f(7.83f)
            pathBuilder.h(5.59f, -5.59f)
            pathBuilder.g(12f, 4f)
            pathBuilder.h(-8f, 8f)
            pathBuilder.h(8f, 8f)
            pathBuilder.h(1.41f, -1.41f)
            pathBuilder.g(7.83f, 13f)
            pathBuilder.f(20f)
            val nodes = pathBuilder.e
            nodes.add(s0.z_2(-2f))
            pathBuilder.d()
            s0.e_2.a(builder, nodes, fill, 1f, null, 1f, 1f, 0, 2, 1f)

            val icon = builder.b()
            cachedArrowBackIcon = icon
            return icon
        }

    /**
     * An empty key keeps every entry. Any other key keeps only entries whose key starts with it,
     * matched case-sensitively by String.startsWith.
     */
    fun queryAppsByName(fuzzyKey: String): List<AssetPath> {
        val resultApps =
            if (fuzzyKey == "")
                com.google.android.gms.internal.play_billing.C_2.v(android.support.v4.media.session.b_2.l())
            else
                com.google.android.gms.internal.play_billing.C_2.v(android.support.v4.media.session.b_2.l())
                    .filter { o -> o.key.startsWith(fuzzyKey) }

        val byKey = Comparator.comparing(Dc.h_2(1))
        val baseOrder = Ci.A0_2(F0.K_2(byKey, 1), 29)
        val firstOrder = f9.g_2(baseOrder, 0)
        val secondOrder = f9.g_2(firstOrder, 1)
        val thirdOrder = f9.g_2(secondOrder, 2)
        val fourthOrder = f9.g_2(thirdOrder, 3)
        // reversed() inverts the whole chained comparator, not just the last step, so every
        // tiebreak is reversed as well.
        val ordering = f9.g_2(fourthOrder, 4).reversed()
        return hk.K_2.m0(resultApps, F0.K_2(ordering, 2))
    }

    /**
     * Runs block on a fresh Ba.c_2 and then draws a box around what it collected. box.a is the
     * title, box.b holds the rows shown before any section, and box.c maps section keys to their
     * rows.
     */
    fun buildBoxedText(block: Function1<Ba.c_2, *>): String {
        val box = Ba.c_2()
        block.invoke(box)
        val lines = box.b
        val lineSequence = hk.K_2.D(lines)
        val sections = box.c
        val allLines = Ol.H_2.C(lineSequence, Ol.H_2.t(hk.W_2.p(sections), Ba.a_2(0)))
        val title = box.a
        val titleLength = title?.length ?: 0
        // Each of these widths is the maximum Ol.H_2.x finds over its mapped sequence, and 0 when
        // the sequence is empty.
        val sectionWidth = Ol.H_2.x(Ol.H_2.v(hk.W_2.p(sections), Ba.a_2(1))) ?: 0
        val keyWidth = Ol.H_2.x(Ol.H_2.v(allLines, Ba.a_2(2))) ?: 0
        val valueWidth = Ol.H_2.x(Ol.H_2.v(allLines, Ba.a_2(3))) ?: 0
        // Inner width is the largest of the title length, sectionWidth, and keyWidth + valueWidth
        // + 3, plus 6. Example: title "Net", no sections, keyWidth 4 and valueWidth 10 gives
        // max(3, 0, 17) + 6 = 23.
        val width = Math.max(titleLength, Math.max(sectionWidth, valueWidth + keyWidth + 3)) + 6

        val builder = StringBuilder()
        // With a title, one column is taken from the left for the space before it, and rightBorder
        // absorbs the title and both spaces. The top row therefore always has exactly width
        // characters between the corners. Example: width 23 and title "Net" give a left border of
        // 10 - 1 = 9, a title part of 5 and a right border of 23 - 9 - 5 = 9.
        var leftBorder = (width - titleLength) / 2
        if (box.a != null) {
            leftBorder--
        }
        // These are heavy box-drawing characters: the top-left corner followed by horizontal bars.
        builder.append("\u250f")
        for (i in 0 until leftBorder) {
            builder.append("\u2501")
        }
        if (box.a != null) {
            builder.append(" ")
            builder.append(box.a ?: "")
            builder.append(" ")
        }
        val currentTitle = box.a
        val rightBorder = width - leftBorder - (if (currentTitle != null) currentTitle.length + 2 else 0)
        for (i in 0 until rightBorder) {
            builder.append("\u2501")
        }
        builder.append("\u2513").append('\n')
        // Ba.c_2.d writes the unsectioned rows right after the top row, with the same keyWidth and
        // width used for every section.
        Ba.c_2.d(builder, lines, keyWidth, width)

        for ((key, value) in sections) {
            // Sections with no rows produce neither a header nor rows. The header centres the key
            // between light rules, and rightRule takes whatever leftRule leaves. Example: key "Io"
            // at width 23 gives 9 + 1 + 2 + 1 + 10 = 23 columns. A key longer than the width makes
            // a rule count negative, and the empty until range then draws no rule.
            if (value.isNotEmpty()) {
                val keyLength = key.length
                val leftRule = (width - keyLength) / 2 - 1
                builder.append("\u2520")
                for (i in 0 until leftRule) {
                    builder.append("\u2500")
                }
                builder.append(" ")
                builder.append(key)
                builder.append(" ")
                val rightRule = width - leftRule - keyLength - 2
                for (i in 0 until rightRule) {
                    builder.append("\u2500")
                }
                builder.append("\u2528").append('\n')
                Ba.c_2.d(builder, value, keyWidth, width)
            }
        }

        // The bottom row has width heavy bars between its corners and no trailing newline.
        builder.append("\u2517")
        for (i in 0 until width) {
            builder.append("\u2501")
        }
        return builder.append("\u251b").toString()
    }

    /**
     * Needs a current GL context on the calling thread. The unpack alignment is read first and
     * forced to 1, so a one-pixel row is not padded to the default 4-byte alignment. It is
     * restored in finally even when a texture call throws, and the texture is returned only if
     * every call succeeds. buffer must hold what texture.d reads for format.
     */
    fun createSinglePixelTexture(format: Int, buffer: ByteBuffer): gj.a_2 {
        val alignment = IntArray(1)
        GLES20.glGetIntegerv(GLES20.GL_UNPACK_ALIGNMENT, alignment, 0)
        val previousAlignment = alignment[0]
        val texture: gj.a_2
        try {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1)
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            // texture wraps the single id that glGenTextures wrote into ids.
            texture = gj.a_2(ids.first(), 0)
            texture.a(-1)
            texture.d(format, 1, 1, 0, buffer)
            texture.f(Ti.l_2())
            texture.e()
        } finally {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, previousAlignment)
        }
        return texture
    }

    fun forUri(uri: String): cc.d0_2 {
        val mode = am.o_2.L
        return cc.d0_2(mode, false)
    }

    /**
     * host.c receives the new content before host.b turns true, so a reader that sees host.b as
     * true already finds the content in place. The call then suspends for 320 ms and leaves both
     * values set. delay is cancellable, so a cancellation throws only after both writes.
     */
    suspend fun showTransientContent(host: W9.r0_2) {
        val content = b0.c_2(true, -1036086558, Bi.U_2(5, null, host))
        host.c.value = content
        host.b.value = true
        delay(320.milliseconds)
    }

    /**
     * Shows items in a grid with a selection holder that starts at -1. state, items and the grid
     * state key the effect built by pg.m_2, and the grid content from Pi.s_2 also receives
     * onAction. Remembered values are read in sequence, so the replace groups and their keys must
     * keep this order for the slots to line up across passes.
     */
    fun BackgroundItemsGridWithAction(
        state: va.r_2,
        items: ImmutableList,
        modifier: Modifier,
        onAction: Function0<Unit>,
        onItemClick: Function1<Any?, Unit>,
        composer: T.n_2,
        changed: Int
    ) {
        val composerImpl = composer as T.r_2
        composerImpl.startRestartGroup(-979624586)
        val stateDirty = if ((changed and 6) == 0) (if (composerImpl.changed(state)) 4 else 2) or changed else changed
        // dirty slots, lower marker first: state 2/4, items 16/32, modifier 128/256, onAction
        // 1024/2048, onItemClick 8192/16384. A slot is compared only when changed leaves it empty,
        // using changed() for values and changedInstance() for lambdas. OR-ing 0x180 sets both
        // modifier markers, so modifier never blocks the skip.
        var dirty = (if ((changed and 0x30) == 0) stateDirty or (if (composerImpl.changed(items)) 32 else 16) else stateDirty) or 0x180
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onAction)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onItemClick)) 16384 else 8192)
        }
        val actualModifier: Modifier
        // 0x2493 picks bit 0 and each slot's lower marker, and 9362 = 2 + 16 + 128 + 1024 + 8192.
        // The body is skipped only when every slot carries its lower marker, bit 0 is clear, and
        // composerImpl.skipping is true.
        if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            actualModifier = modifier
        } else {
            val companion = Modifier
            val empty = Composer.Empty
            // gridState comes from C.K_2.a on every pass, and composerImpl.changed(gridState)
            // below rebuilds the effect whenever it differs.
            val gridState = C.K_2.a(0, composerImpl, 3)
            composerImpl.startReplaceGroup(-1896666857)
            // selectedIndex starts at -1 and is created only while the stored value is Composer.Empty, so
            // later passes reuse it.
            var rememberedIndex = composerImpl.rememberedValue()
            // selectedIndex is the same holder passed to both the effect and the content, so both
            // see one selection.
            if (rememberedIndex === empty) {
                rememberedIndex = T.s_2.I(-1, T.X_2.O)
                composerImpl.updateRememberedValue(rememberedIndex)
            }
            val selectedIndex = rememberedIndex as T.e0_2<Any?>
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(-1896664714)
            val itemsDirty = dirty and 0x70
            // (dirty and 0xe) == 4 and itemsDirty == 32 test the upper markers of state and items.
            // effect is also rebuilt when composerImpl.changed(gridState) is true.
            val effectInvalid = ((dirty and 0xe) == 4) or (itemsDirty == 32) or composerImpl.changed(gridState)
            // Boolean or does not short-circuit, so composerImpl.changed(gridState) runs on every
            // pass. That keeps the composer's comparison reads in the same order whether or not an
            // earlier term is already true.
            var effect = composerImpl.rememberedValue()
            if (effectInvalid || effect === empty) {
                effect = pg.m_2(state, items, gridState, selectedIndex, null)
                composerImpl.updateRememberedValue(effect)
            }
            composerImpl.endReplaceGroup()
            // The effect is handed to T.M_2.d with Unit as its key; rebuilding the remembered
            // lambda above is how new state, items or gridState reach it.
            T.M_2.d(composerImpl, Unit, effect as Function2<Any?, Any?, Any?>)
            val contentPadding = androidx.compose.foundation.layout.a_2.a(12f, 0f, 2)
            val horizontalAlignment = Alignment.CenterVertically
            val fillMaxSize = Modifier.fillMaxSize()
            composerImpl.startReplaceGroup(-1896647471)
            // content is rebuilt when the upper marker of items (32), onAction (2048) or
            // onItemClick (16384) is set. The lambda markers come from changedInstance, so passing
            // a new lambda instance rebuilds content.
            val contentInvalid = (itemsDirty == 32) or ((dirty and 0x1c00) == 2048) or ((dirty and 0xe000) == 16384)
            var content = composerImpl.rememberedValue()
            if (contentInvalid || content === empty) {
                content = Pi.s_2(items, onAction, selectedIndex, onItemClick, 7)
                composerImpl.updateRememberedValue(content)
            }
            composerImpl.endReplaceGroup()
            W6.l_2.d(
                fillMaxSize, gridState, contentPadding, false, null, horizontalAlignment, null, false,
                content as Function1<Any?, Unit>, composerImpl, 196992, 216
            )
            actualModifier = companion
        }
        // When endRestartGroup returns a scope, it is given the arguments and the caller's
        // original changed, not dirty, so a restart compares every slot afresh.
        val updateScope = composerImpl.endRestartGroup()
        if (updateScope != null) {
            updateScope.updateScope(Jf.r_2(state, items, actualModifier, onAction, onItemClick, changed, 6) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }

    /**
     * Follows the BackgroundItemsGridWithAction scheme with four slots. 0x493 picks bit 0 and the
     * lower markers 2, 16, 128 and 1024, and 1170 is the sum of those markers without bit 0. The
     * effect comes from pg.p_2, and the content comes from pg.k_2 with 1 as its last argument.
     */
    fun SelectableBackgroundItemsGrid(
        state: va.r_2,
        items: ImmutableList,
        modifier: Modifier,
        onItemClick: Function1<Any?, Unit>,
        composer: T.n_2,
        changed: Int
    ) {
        val composerImpl = composer as T.r_2
        composerImpl.startRestartGroup(1379177849)
        val stateDirty = if ((changed and 6) == 0) (if (composerImpl.changed(state)) 4 else 2) or changed else changed
        val itemsDirtyAll = (if ((changed and 0x30) == 0) stateDirty or (if (composerImpl.changed(items)) 32 else 16) else stateDirty) or 0x180
        val dirty = if ((changed and 0xc00) == 0) itemsDirtyAll or (if (composerImpl.changedInstance(onItemClick)) 2048 else 1024) else itemsDirtyAll
        val actualModifier: Modifier
        if ((dirty and 0x493) == 1170 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            actualModifier = modifier
        } else {
            val companion = Modifier
            val empty = Composer.Empty
            val gridState = C.K_2.a(0, composerImpl, 3)
            composerImpl.startReplaceGroup(1285916122)
            var rememberedIndex = composerImpl.rememberedValue()
            if (rememberedIndex === empty) {
                rememberedIndex = T.s_2.I(-1, T.X_2.O)
                composerImpl.updateRememberedValue(rememberedIndex)
            }
            val selectedIndex = rememberedIndex as T.e0_2<Any?>
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(1285918262)
            val itemsDirty = dirty and 0x70
            // The effect and the content both include itemsDirty == 32, so a different items value
            // rebuilds both in the same pass; only the effect also follows state and gridState.
            val effectInvalid = ((dirty and 0xe) == 4) or (itemsDirty == 32) or composerImpl.changed(gridState)
            var effect = composerImpl.rememberedValue()
            if (effectInvalid || effect === empty) {
                effect = pg.p_2(state, items, gridState, selectedIndex, null)
                composerImpl.updateRememberedValue(effect)
            }
            composerImpl.endReplaceGroup()
            T.M_2.d(composerImpl, Unit, effect as Function2<Any?, Any?, Any?>)
            val contentPadding = androidx.compose.foundation.layout.a_2.a(12f, 0f, 2)
            val horizontalAlignment = Alignment.CenterVertically
            val fillMaxSize = Modifier.fillMaxSize()
            composerImpl.startReplaceGroup(1285935183)
            val contentInvalid = (itemsDirty == 32) or ((dirty and 0x1c00) == 2048)
            var content = composerImpl.rememberedValue()
            if (contentInvalid || content === empty) {
                content = pg.k_2(items, onItemClick, selectedIndex, 1)
                composerImpl.updateRememberedValue(content)
            }
            composerImpl.endReplaceGroup()
            W6.l_2.d(
                fillMaxSize, gridState, contentPadding, false, null, horizontalAlignment, null, false,
                content as Function1<Any?, Unit>, composerImpl, 196992, 216
            )
            actualModifier = companion
        }
        val updateScope = composerImpl.endRestartGroup()
        if (updateScope != null) {
            updateScope.updateScope(pg.l_2(state, items, actualModifier, onItemClick, changed, 1) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }

    /**
     * Matches SelectableBackgroundItemsGrid step for step except for the group keys, the effect
     * built by pg.u_2, and 0 instead of 1 as the last argument to pg.k_2 and pg.l_2.
     */
    fun BackgroundItemsGrid(
        state: va.r_2,
        items: ImmutableList,
        modifier: Modifier,
        onItemClick: Function1<Any?, Unit>,
        composer: T.n_2,
        changed: Int
    ) {
        val composerImpl = composer as T.r_2
        composerImpl.startRestartGroup(2034186165)
        val stateDirty = if ((changed and 6) == 0) (if (composerImpl.changed(state)) 4 else 2) or changed else changed
        val itemsDirtyAll = (if ((changed and 0x30) == 0) stateDirty or (if (composerImpl.changed(items)) 32 else 16) else stateDirty) or 0x180
        val dirty = if ((changed and 0xc00) == 0) itemsDirtyAll or (if (composerImpl.changedInstance(onItemClick)) 2048 else 1024) else itemsDirtyAll
        val actualModifier: Modifier
        if ((dirty and 0x493) == 1170 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            actualModifier = modifier
        } else {
            val companion = Modifier
            val empty = Composer.Empty
            val gridState = C.K_2.a(0, composerImpl, 3)
            composerImpl.startReplaceGroup(148456810)
            var rememberedIndex = composerImpl.rememberedValue()
            if (rememberedIndex === empty) {
                rememberedIndex = T.s_2.I(-1, T.X_2.O)
                composerImpl.updateRememberedValue(rememberedIndex)
            }
            val selectedIndex = rememberedIndex as T.e0_2<Any?>
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(148458944)
            val itemsDirty = dirty and 0x70
            val effectInvalid = ((dirty and 0xe) == 4) or (itemsDirty == 32) or composerImpl.changed(gridState)
            var effect = composerImpl.rememberedValue()
            if (effectInvalid || effect === empty) {
                effect = pg.u_2(state, items, gridState, selectedIndex, null)
                composerImpl.updateRememberedValue(effect)
            }
            composerImpl.endReplaceGroup()
            T.M_2.d(composerImpl, Unit, effect as Function2<Any?, Any?, Any?>)
            val contentPadding = androidx.compose.foundation.layout.a_2.a(12f, 0f, 2)
            val horizontalAlignment = Alignment.CenterVertically
            val fillMaxSize = Modifier.fillMaxSize()
            composerImpl.startReplaceGroup(148475654)
            val contentInvalid = (itemsDirty == 32) or ((dirty and 0x1c00) == 2048)
            var content = composerImpl.rememberedValue()
            if (contentInvalid || content === empty) {
                content = pg.k_2(items, onItemClick, selectedIndex, 0)
                composerImpl.updateRememberedValue(content)
            }
            composerImpl.endReplaceGroup()
            W6.l_2.d(
                fillMaxSize, gridState, contentPadding, false, null, horizontalAlignment, null, false,
                content as Function1<Any?, Unit>, composerImpl, 196992, 216
            )
            actualModifier = companion
        }
        val updateScope = composerImpl.endRestartGroup()
        if (updateScope != null) {
            updateScope.updateScope(pg.l_2(state, items, actualModifier, onItemClick, changed, 0) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }

    /**
     * Shows the R.raw.loading_animation_black animation above a label, both inside one layout node
     * that fills the width.
     */
    fun AnalyzingLoader(modifier: Modifier, composer: T.n_2, changed: Int) {
        val composerImpl = composer as T.r_2
        composerImpl.startRestartGroup(-723339518)
        val dirty = if ((changed and 6) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed
        // Only modifier is tracked: (dirty and 3) == 2 means bit 0 is clear and modifier's slot
        // carries its lower marker, and only then can the body be skipped.
        if ((dirty and 3) == 2 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val composition = p4.j.P(Q4.m_2(R.raw.loading_animation_black), composerImpl)
            // Int.MAX_VALUE is passed along with the loaded composition. progress is then wrapped
            // by Hg.H_2 and remembered again only when composerImpl.changed(progress) is true.
            val progress = g9.h_2.D(composition.value, Int.MAX_VALUE, composerImpl)
            val fillMaxWidth = modifier.fillMaxWidth(1f)
            val alignment = Alignment.CenterHorizontally
            val measurePolicy = B.D_2.a(Arrangement.Top, alignment, composerImpl, 48)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = Lb.b_2.N(composerImpl, fillMaxWidth)
            val constructor = E0.i_2.b
            // Node sequence: createNode when inserting and useNode otherwise, then T.s_2.P sets
            // the measure policy, the composition locals and the modifier. Each startReusableNode
            // must be matched by the endNode at the end of this branch.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            T.s_2.P(composerImpl, measurePolicy, E0.i_2.f)
            T.s_2.P(composerImpl, localMap, E0.i_2.e)
            val setKeyHash = E0.i_2.i
            // The key hash is written only on insert or when the remembered value differs from the
            // current compoundKeyHash.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                q_2.k(keyHash, composerImpl, keyHash, setKeyHash)
            }
            T.s_2.P(composerImpl, materialized, E0.i_2.c)
            val loadedComposition = composition.value
            composerImpl.startReplaceGroup(673492092)
            val progressChanged = composerImpl.changed(progress)
            var progressProvider = composerImpl.rememberedValue()
            if (progressChanged || progressProvider === Composer.Empty) {
                progressProvider = Hg.H_2(progress, 4)
                composerImpl.updateRememberedValue(progressProvider)
            }
            composerImpl.endReplaceGroup()
            kotlin.jvm.internal.q_2.m(
                loadedComposition, progressProvider as Function0<Float>,
                androidx.compose.foundation.layout.d_2.i(Modifier, 80f), false, false, false, 0, false,
                null, null, false, null, 0, composerImpl, 384, 0, 16376
            )
            val label = I7.b_2.M(R.string.remove_background_analyzing_loader, composerImpl)
            val fontSize = Lm.e_2.D(12)
            // The label uses size 12 with a 14.4 line height and colour ga.b_2.d.
            val lineHeight = Lm.e_2.C(14.4)
            val color = ga.b_2.d
            val style = N0.L_2(color, fontSize, null, null, 0L, null, null, 3, lineHeight, 16613372)
            O.r2_2.b(
                label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composerImpl, 0, 0, 65534
            )
            composerImpl.endNode()
        }
        val updateScope = composerImpl.endRestartGroup()
        if (updateScope != null) {
            updateScope.updateScope(Ei.F_2(changed, 4, modifier) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }

    /**
     * Only onClose is tracked, compared by instance, so passing a new lambda on each call prevents
     * the skip. The surface fills the width, takes background m0.u_2.e with a radius-12 shape, and
     * gets content built around onClose under key -1052955700.
     */
    fun RoundedTopSurface(onClose: Function0<Unit>, composer: T.n_2, changed: Int) {
        val composerImpl = composer as T.r_2
        composerImpl.startRestartGroup(1998173263)
        val dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(onClose)) 4 else 2) or changed else changed
        if ((dirty and 3) == 2 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val fillMaxWidth = Modifier.fillMaxWidth(1f)
            val background = m0.u_2.e
            val radius = 12f
            O.T_2.b(
                Lb.b_2.P(androidx.compose.foundation.a_2.b(fillMaxWidth, background, I.e_2.b(radius, radius, 0f, 12))),
                null, 0L, null, 16f,
                b0.d_2.c(-1052955700, Cf.i_2(onClose, 3), composerImpl), composerImpl, 1769472, 30
            )
        }
        val updateScope = composerImpl.endRestartGroup()
        if (updateScope != null) {
            updateScope.updateScope(Gf.H_2(changed, 1, onClose) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }

    fun TemplateBackgroundImage(
        template: com.google.android.gms.internal.measurement.O1_2,
        modifier: Modifier,
        onLoaded: Function1<Any?, Unit>,
        composer: T.n_2,
        changed: Int
    ) {
        val composerImpl = composer as T.r_2
        composerImpl.startRestartGroup(-657255674)
        // OR-ing 0x30 fills modifier's slot with both markers, so only template and onLoaded are
        // compared. 0x93 picks bit 0 and the lower markers 2, 16 and 128, and 146 is their sum
        // without bit 0.
        val templateDirty = (if ((changed and 6) == 0) (if (composerImpl.changedInstance(template)) 4 else 2) or changed else changed) or 0x30
        val dirty = if ((changed and 0x180) == 0) templateDirty or (if (composerImpl.changedInstance(onLoaded)) 256 else 128) else templateDirty
        val actualModifier: Modifier
        if ((dirty and 0x93) == 146 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            actualModifier = modifier
        } else {
            val companion = Modifier
            val empty = Composer.Empty
            // analytics is read from LocalAnalyticsHandler and cast to Q8.b_2. A different handler
            // instance rebuilds both onPermissionResult and the request effect.
            val analytics = composerImpl.consume(LocalAnalyticsHandler) as Q8.b_2
            val permission = Ya.b_2.a
            composerImpl.startReplaceGroup(-1454936528)
            val analyticsChanged = composerImpl.changedInstance(analytics)
            var onPermissionResult = composerImpl.rememberedValue()
            if (analyticsChanged || onPermissionResult === empty) {
                onPermissionResult = If.r_2(analytics, 2)
                composerImpl.updateRememberedValue(onPermissionResult)
            }
            composerImpl.endReplaceGroup()
            // permissionState is created by W6.l_2.Q for permission Ya.b_2.a, with the remembered
            // onPermissionResult as its callback.
            val permissionState = W6.l_2.Q(permission, onPermissionResult as Function1<Any?, Unit>, composerImpl, 0)
            composerImpl.startReplaceGroup(-1454927103)
            // Both comparisons always run, because Boolean or evaluates both sides, which keeps
            // the composer's reads in the same order on every pass.
            val requestInvalid = composerImpl.changed(permissionState) or composerImpl.changedInstance(analytics)
            var requestEffect = composerImpl.rememberedValue()
            if (requestInvalid || requestEffect === empty) {
                requestEffect = pg.q_2(permissionState, analytics, null)
                composerImpl.updateRememberedValue(requestEffect)
            }
            composerImpl.endReplaceGroup()
            T.M_2.d(composerImpl, Unit, requestEffect as Function2<Any?, Any?, Any?>)
            // granted is read once here and again for E5.q_2.b below. grantedEffect is handed to
            // T.M_2.d with granted as its key.
            val granted = permissionState.a()
            composerImpl.startReplaceGroup(-1454917113)
            val templateChanged = composerImpl.changedInstance(template)
            var grantedEffect = composerImpl.rememberedValue()
            // grantedEffect is rebuilt only when composerImpl.changedInstance(template) is true, not when
            // analytics changes.
            if (templateChanged || grantedEffect === empty) {
                grantedEffect = pg.r_2(template, null)
                composerImpl.updateRememberedValue(grantedEffect)
            }
            composerImpl.endReplaceGroup()
            T.M_2.d(composerImpl, granted, grantedEffect as Function2<Any?, Any?, Any?>)
            E5.q_2.b(
                permissionState.a(), null, null, "TemplateBackgroundImage",
                b0.d_2.c(-1547378363, Bi.e0_2(companion, template, onLoaded, permissionState, 6), composerImpl),
                composerImpl, 27648, 6
            )
            actualModifier = companion
        }
        val updateScope = composerImpl.endRestartGroup()
        if (updateScope != null) {
            updateScope.updateScope(ji.z_2(template, actualModifier, onLoaded, changed, 6) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }

    fun LocalStateOverlay(localState: Qg.V_2, sink: oi.r_2, composer: T.n_2, changed: Int) {
        val composerImpl = composer as T.r_2
        composerImpl.startRestartGroup(612087083)
        // For each slot, the 8 bit (localState) or the 0x40 bit (sink) in changed selects
        // changedInstance over changed, so the caller's bits decide how the argument is compared.
        val stateDirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composerImpl.changed(localState) else composerImpl.changedInstance(localState)) 4 else 2) or changed
        } else {
            changed
        }
        val dirty = if ((changed and 0x30) == 0) {
            stateDirty or (if (if ((changed and 0x40) == 0) composerImpl.changed(sink) else composerImpl.changedInstance(sink)) 32 else 16)
        } else {
            stateDirty
        }
        // 0x13 picks bit 0 and the lower markers 2 and 16; 18 means both slots are marked
        // unchanged and no run is forced.
        if ((dirty and 0x13) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            // I6.a_2.e receives !localState.e as its first argument, with content built from
            // localState and sink under key -2084659459.
            I6.a_2.e(
                !localState.e, null,
                b0.d_2.c(-2084659459, Ci.P_2(4, localState, sink), composerImpl), composerImpl, 384, 2
            )
        }
        val updateScope = composerImpl.endRestartGroup()
        if (updateScope != null) {
            updateScope.updateScope(Bi.K_2(localState, changed, 14, sink) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }

    fun PhotoAccessPrompt(modifier: Modifier, onAllow: Function0<Unit>, composer: T.n_2, changed: Int) {
        val composerImpl = composer as T.r_2
        composerImpl.startRestartGroup(1362022552)
        // changed or 6 fills modifier's slot with both markers, so only onAllow, compared by
        // instance, can prevent the skip.
        val modifierDirty = changed or 6
        val dirty = if ((changed and 0x30) == 0) modifierDirty or (if (composerImpl.changedInstance(onAllow)) 32 else 16) else modifierDirty
        val actualModifier: Modifier
        if ((dirty and 0x13) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            actualModifier = modifier
        } else {
            val companion = Modifier
            val empty = Composer.Empty
            val fillMaxSize = Modifier.fillMaxSize()
            val alignment = Alignment.CenterHorizontally
            // One node holds a title, an 8-unit spacer and a bold allow label whose click is wired
            // to onAllow through ji.y_2.
            val measurePolicy = B.D_2.a(Arrangement.Center, alignment, composerImpl, 54)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = Lb.b_2.N(composerImpl, fillMaxSize)
            val constructor = E0.i_2.b
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            T.s_2.P(composerImpl, measurePolicy, E0.i_2.f)
            T.s_2.P(composerImpl, localMap, E0.i_2.e)
            val setKeyHash = E0.i_2.i
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                q_2.k(keyHash, composerImpl, keyHash, setKeyHash)
            }
            T.s_2.P(composerImpl, materialized, E0.i_2.c)
            val title = I7.b_2.M(R.string.stories_maker_photo_access_title, composerImpl)
            val titleWeight = FontWeight.Normal
            val titleSize = Lm.e_2.D(16)
            O.r2_2.b(
                title, null, m0.u_2.b(0.5f, ga.d_2.a), titleSize, null, titleWeight, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composerImpl, 199680, 0, 131026
            )
            I7.b_2.f(composerImpl, androidx.compose.foundation.layout.d_2.d(companion, 8f))
            val allowLabel = I7.b_2.M(R.string.stories_maker_photo_access_allow, composerImpl)
            val allowWeight = FontWeight.Bold
            val allowSize = Lm.e_2.D(16)
            val allowColor = m0.S_2.d(4278221567L)
            composerImpl.startReplaceGroup(-960433702)
            // onClick is rebuilt from onAllow's upper marker (32) instead of a fresh comparison,
            // so it follows whatever dirty recorded, including bits the caller passed in.
            val onAllowChanged = (dirty and 0x70) == 32
            var onClick = composerImpl.rememberedValue()
            if (onAllowChanged || onClick === empty) {
                onClick = ji.y_2(4, onAllow)
                composerImpl.updateRememberedValue(onClick)
            }
            composerImpl.endReplaceGroup()
            O.r2_2.b(
                allowLabel, companion.clickable(true, onClick = onClick as Function0<Unit>), allowColor, allowSize, null,
                allowWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131024
            )
            composerImpl.endNode()
            actualModifier = companion
        }
        val updateScope = composerImpl.endRestartGroup()
        if (updateScope != null) {
            updateScope.updateScope(Jf.p_2(actualModifier, onAllow, changed, 5) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }

    /**
     * Shows either the colour picker from zm.f_2.d, when viewModel.k is true, or a column with
     * tabs and their content. The two branches use different replace-group keys, so switching
     * between them replaces one tree with the other. Only viewModel is compared, by instance.
     */
    fun BackgroundPicker(modifier: Modifier, viewModel: pg.c_2, composer: T.n_2, changed: Int) {
        val composerImpl = composer as T.r_2
        composerImpl.startRestartGroup(-1764401621)
        val modifierDirty = changed or 6
        val dirty = if ((changed and 0x30) == 0) modifierDirty or (if (composerImpl.changedInstance(viewModel)) 32 else 16) else modifierDirty
        val actualModifier: Modifier
        if ((dirty and 0x13) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            actualModifier = modifier
        } else {
            composerImpl.startDefaults()
            val empty = Composer.Empty
            val companion = Modifier
            // modifier is kept only when bit 0 of changed is set and composerImpl.defaultsInvalid is false;
            // otherwise Modifier is used.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                actualModifier = modifier
            } else {
                actualModifier = companion
            }
            composerImpl.endDefaults()
            // The coroutine scope is read from the next remembered slot. When that slot is empty,
            // one is built via b0_2.d from T.M_2.i; either way the value is cast to T.z_2 and its
            // e field is used.
            val rememberedScope = composerImpl.rememberedValue()
            val scope: CoroutineScope = ((if (rememberedScope === empty) {
                androidx.datastore.preferences.protobuf.b0_2.d(T.M_2.i(EmptyCoroutineContext, composerImpl), composerImpl)
            } else {
                rememberedScope
            }) as T.z_2).e
            if (viewModel.k.value as Boolean) {
                composerImpl.startReplaceGroup(81443652)
                val current = viewModel.j.value
                val colorBackground = current as? va.i_2
                // A va.i_2 background supplies the starting colour; any other value, including
                // null, starts from m0.u_2.e.
                val initialColor = if (colorBackground != null) Lb.b_2.p(colorBackground.a) else m0.u_2.e
                composerImpl.startReplaceGroup(-551558937)
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var onColorPicked = composerImpl.rememberedValue()
                if (viewModelChanged || onColorPicked === empty) {
                    onColorPicked = pg.j(viewModel, 0)
                    composerImpl.updateRememberedValue(onColorPicked)
                }
                composerImpl.endReplaceGroup()
                zm.f_2.d(initialColor, onColorPicked as Function1<Any?, Unit>, composerImpl, 0)
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(81926725)
                val measurePolicy = B.D_2.a(Arrangement.Top, Alignment.Start, composerImpl, 0)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = Lb.b_2.N(composerImpl, actualModifier)
                val constructor = E0.i_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                T.s_2.P(composerImpl, measurePolicy, E0.i_2.f)
                T.s_2.P(composerImpl, localMap, E0.i_2.e)
                val setKeyHash = E0.i_2.i
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    q_2.k(keyHash, composerImpl, keyHash, setKeyHash)
                }
                T.s_2.P(composerImpl, materialized, E0.i_2.c)
                val tabsModifier = androidx.compose.foundation.layout.a_2.n(companion, 0f, 16f, 0f, 0f, 13)
                val tabsPadding = androidx.compose.foundation.layout.a_2.a(15f, 0f, 2)
                composerImpl.startReplaceGroup(120399273)
                val tabsInvalid = composerImpl.changedInstance(viewModel)
                var tabsContent = composerImpl.rememberedValue()
                if (tabsInvalid || tabsContent === empty) {
                    tabsContent = pg.j(viewModel, 1)
                    composerImpl.updateRememberedValue(tabsContent)
                }
                composerImpl.endReplaceGroup()
                W6.l_2.d(
                    tabsModifier, null, tabsPadding, false, null, null, null, false,
                    tabsContent as Function1<Any?, Unit>, composerImpl, 390, 250
                )
                val tabState = viewModel.i
                // reportKeys is built on every pass from the current tab value. report is rebuilt
                // only when viewModel changes instance.
                val reportKeys = arrayOf<Any?>(tabState.value as pg.a_2)
                composerImpl.startReplaceGroup(120415596)
                val reportInvalid = composerImpl.changedInstance(viewModel)
                var report = composerImpl.rememberedValue()
                if (reportInvalid || report === empty) {
                    report = pg.b_2(viewModel, 1)
                    composerImpl.updateRememberedValue(report)
                }
                composerImpl.endReplaceGroup()
                composerImpl.compose { ReportOnLaunch(*reportKeys, event = report as () -> AnalyticsEvent) }
                val currentTab = tabState.value as pg.a_2
                composerImpl.startReplaceGroup(120424190)
                var transition = composerImpl.rememberedValue()
                // transition takes no inputs, so it is created on the first pass and reused from
                // then on.
                if (transition === empty) {
                    transition = od.h_2(8)
                    composerImpl.updateRememberedValue(transition)
                }
                composerImpl.endReplaceGroup()
                // The animated content receives currentTab as its state and the label "background
                // picker content", with content built around viewModel and scope. The endNode and
                // endReplaceGroup calls after it close this branch's node and group in that order.
                y5.a_2.a(
                    currentTab, null, transition as Function1<Any?, Nothing>, null, "background picker content", null,
                    b0.d_2.c(2046168034, Ci.i_2(2, viewModel, scope), composerImpl), composerImpl, 1597824, 42
                )
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
            }
        }
        // actualModifier is the value chosen in the defaults block, or modifier when the body was
        // skipped. It goes to the restart lambda together with the original changed.
        val updateScope = composerImpl.endRestartGroup()
        if (updateScope != null) {
            updateScope.updateScope(Bi.K_2(actualModifier, changed, 28, viewModel) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }
}
