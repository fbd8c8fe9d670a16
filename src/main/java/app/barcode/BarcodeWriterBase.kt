/*
 * Declares abstract hooks for subclasses, covering pattern encoding, bounds and edge offsets
 * measured against views, margin reads and writes, and typeface and failure callbacks, with an
 * overridable default margin of 10. The companion holds independent helpers that share no mutable
 * state. They fill boolean module arrays from run lengths, approximate cube roots, interpolate and
 * round, step through a three-state cycle, classify MediaCodecInfo entries by API level or codec
 * name, compute a child's overlap offset, and map attachment kinds to GL attachment points. Only
 * the codec checks read runtime state, and that is just Build.VERSION.
 */
package app.barcode

import android.graphics.Typeface
import android.media.MediaCodecInfo
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.media3.common.MimeTypes
import app.format.StringFormatter
import com.google.common.base.Ascii
import java.util.Locale
import kotlin.math.ceil

/**
 * Hosts shared helper functions. Its one-dimensional barcode writer's encode (a copy of zxing's
 * OneDimensionalCodeWriter, which com.google.zxing:core serves) and the helpers whose names no built
 * file holds yet wait in BarcodeWriterBaseRoles.kt.
 */
abstract class BarcodeWriterBase {
    open val defaultMargin: Int
        get() = 10

    abstract fun encodePattern(contents: String): BooleanArray?

    abstract fun lowerBound(): Int

    abstract fun upperBound(): Int

    abstract fun referenceOffset(): Int

    abstract fun outerEdge(view: View): Int

    abstract fun parentEdge(parent: CoordinatorLayout): Int

    abstract fun restingOffset(): Int

    abstract fun isTowardsEdge(velocity: Float): Boolean

    abstract fun isPastEdge(view: View): Boolean

    abstract fun isSignificant(dx: Float, dy: Float): Boolean

    abstract fun onFailure(reason: Int)

    abstract fun onTypeface(typeface: Typeface, synchronous: Boolean)

    abstract fun shouldHide(view: View, velocity: Float): Boolean

    abstract fun updateMargins(params: ViewGroup.MarginLayoutParams, first: Int, second: Int)

    abstract fun marginOf(params: ViewGroup.MarginLayoutParams): Int

    abstract fun valueAt(position: Int): Float

    abstract fun edgeOffset(): Int

    companion object {
        private const val MIN_ECL = 200

        /**
         * Takes a bit-level first guess and then applies two Newton steps, each computing y - (y -
         * x/y²)/3, which is y - (y³ - x)/(3y²).
         */
        fun fastCubeRoot(x: Float): Float {
            val norm = java.lang.Float.intBitsToFloat(
                ((java.lang.Float.floatToRawIntBits(x).toLong() and 0x1ffffffffL) / 3).toInt() + 709952852
            )

            val x10 = x / (norm * norm)
            val sum = norm - (norm - x10) * 0.33333334f

            return sum - (sum - x / (sum * sum)) * 0.33333334f
        }

        fun fillAlternatingRuns(
            result: BooleanArray,
            start: Int,
            counts: IntArray,
            startColor: Boolean
        ): Int {
            // Writes the runs in order, flipping the color after each one, and returns their total
            // width. The array must hold start plus the sum of counts, or the write throws.
            // Example: start 0, counts [2,1,3], startColor true gives T,T,F,T,T,T and returns 6.
            var len = start
            var color = startColor
            var total = 0
            for (count in counts) {
                for (j in 0..<count) {
                    result[len++] = color
                }
                total += count
                color = !color
            }
            return total
        }

        fun ceilToInt(value: Float): Int {
            // Rounds up in double precision. Kotlin's toInt turns NaN into 0 and clamps
            // out-of-range values to the Int limits.
            return ceil(value.toDouble()).toInt()
        }

        fun bitToInt(flags: Int, shift: Boolean): Int {
            // A set low bit forces 0 whatever the value of shift. Example: flags 2 with shift true
            // returns 1, and flags 3 returns 0.
            if ((flags and 1) != 0) {
                return 0
            }
            return if (shift) 1 else 0
        }

        fun languageTag(locale: Locale): String {
            // Produces a BCP 47 tag such as "en-US".
            return locale.toLanguageTag()
        }

        fun nextWithFlags(current: Int, shifted: Int): Int {
            // Tries (current+1)%3 and then (current+2)%3. State 0 is always accepted, state 1
            // needs bit 0 of shifted, and state 2 needs bit 1. Example: current 0 with shifted 2
            // skips 1 and returns 2, while current 1 with shifted 0 skips 2 and returns 0.
            var shift = 1
            while (shift <= 2) {
                val nextState = (current + shift) % 3
                if (nextState == 0) {
                    return nextState
                }
                val isShifted = nextState == 1 && (shifted and 1) != 0
                val isOther = nextState == 2 && (shifted and 2) != 0
                if (isShifted || isOther) {
                    return nextState
                }
                shift++
            }
            // Reached only when both candidates are refused, for example current 0 with neither
            // bit set, so the state stays put.
            return current
        }

        fun isThirdPartyCodec(info: MediaCodecInfo): Boolean {
            // Fetching vendor status only available on API 29+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return info.isVendor
            }

            // On older versions, assume anything not previously mentioned is OEM/Vendor third-party content
            val normalizedName = Ascii.toLowerCase(info.name)

            if (normalizedName.startsWith("omx.google.")) {
                return false
            }

            if (normalizedName.startsWith("c2.android.")) return false

            if (normalizedName.startsWith("c2.google.")) return false

            return true
        }

        fun isSoftwareCodec(info: MediaCodecInfo, mimeType: String): Boolean {
            // isSoftwareOnly is only available on API 29 (Q) or higher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return info.isSoftwareOnly
            }

            // For older Android versions, check by codec name.
            if (MimeTypes.isAudio(mimeType)) {
                // Audio MIME types count as software before any name is looked at.
                return true
            }

            // The name checks run in order, so the specific software names must come before the
            // generic "omx." and "c2." rules. Example: "omx.sec.avc.sw.dec" returns true, while
            // "omx.sec.avc.dec" falls through to "omx." and returns false.
            val normalizedName = Ascii.toLowerCase(info.name)

            if (normalizedName.startsWith("arc.")) {
                return false
            }

            if (normalizedName.startsWith("omx.google.")) {
                return true
            }

            if (normalizedName.startsWith("omx.ffmpeg.")) {
                return true
            }

            if (normalizedName.startsWith("omx.sec.") && normalizedName.contains(".sw.")) {
                return true
            }

            if (normalizedName == "omx.qcom.video.decoder.hevcswvdec") {
                return true
            }

            if (normalizedName.startsWith("c2.android.")) return true

            if (normalizedName.startsWith("c2.google.")) return true

            if (normalizedName.startsWith("omx.")) return false

            if (normalizedName.startsWith("c2.")) return false

            // Names matching none of the prefixes are treated as software.
            return true
        }

        fun roundScaled(start: Float, end: Int, a: Int): Int {
            // Moves from end toward a by the fraction start and rounds to the nearest integer.
            // Example: start 0.5, end 10, a 20 gives 10 + 5 = 15.
            return end + Math.round((a - end).toDouble() * start).toInt()
        }

        fun computeOffset(
            bottom: Int,
            parentHeight: Int,
            padding: Int,
            windowInsetBottom: Int,
            childTop: Int,
            overlap: Int,
            maxOverlap: Int,
            scrollY: Int
        ): Int? {
            // The first check wins over the second, and the result is null when neither applies.
            // Example: bottom 100, padding 8, childTop 90, maxOverlap 5 returns 90 - 5 - 100 - 8 =
            // -23. With parentHeight 1000, inset 50, childTop 900, overlap 60 and scrollY 0,
            // childBottom 960 reaches 950, so the method returns 960 + 5 - 1000 + 50 = 15.
            val childBottom = childTop + overlap

            val touchingBottom = childBottom >= parentHeight - windowInsetBottom

            if (childTop < bottom + padding) return childTop - maxOverlap - bottom - padding
            if (touchingBottom) return childBottom + maxOverlap - scrollY - parentHeight + windowInsetBottom
            return null
        }

        fun lerp(start: Float, end: Float, n: Float): Float {
            // n is not clamped, so 0 gives start, 1 gives end, and values outside that range
            // extrapolate.
            return (1 - n) * start + end * n
        }

        // Maps the attachment kind to the GL color, depth or stencil attachment point.
        fun toFramebufferAttachment(format: Int): Int {
            return when (format) {
                0 -> 36064
                100 -> 36096
                200 -> 36128
                else -> error("Unknown attachment type: " + StringFormatter.formatIntWrapped(format, "Attachment(value=", ")"))
            }
        }

    }
}
