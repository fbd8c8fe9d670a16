/*
 * A grab bag of stateless helpers gathered in one object, most marked @JvmStatic so Java callers
 * can reach them as plain static methods. They cover varint size counting and zigzag coding,
 * lenient string formatting, overflow-checked addition and throw helpers, JSON format checks for
 * serializers, the GLES20 shader lifecycle, display names for filters, ColorValue accessors, a
 * navigation graph registration and a Resource that wraps a network readiness watch. The shader
 * helpers share only the GL shader id held in RenderShader: createShader comes first, then
 * shaderInfoLog to read compile output, and deleteShader last, all on a thread with a current GL
 * context.
 */
package app.util4

import android.opengl.GLES20
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.landetia.android.app.core.model.data.FilterName as Filter
import gl.RenderShader
import gl.GlConstants
import app.flow7.StateJobCanceller
import app.flow7.StickerState
import app.flow7.StickerStateLauncher
import app.network.NetworkStateHolder
import arrow.fx.coroutines.Resource
import arrow.fx.coroutines.resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import java.math.RoundingMode
import java.util.AbstractCollection
import java.util.ArrayDeque
import java.util.LinkedList
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import math.ColorValue
import org.json.JSONException
import org.json.JSONObject
import app.nav.NavGraphRoutes
import app.photo.RemoveBgRoute
import util.addNavigationGraph

object CommonUtils {
    /**
     * The connection's readiness watched while a sync run holds it (StickerStateLauncher); releasing it stops the
     * watch. The watch's job is no child of the acquiring step, which would otherwise wait for it to end.
     */
    fun createFlowFrom(connection: NetworkStateHolder): Resource<StickerState> = resource {
        // Arrow's release step runs however the use block ends (success, error or cancellation),
        // so the watch is always cancelled; the exit case is ignored.
        install({ StickerStateLauncher(currentCoroutineContext().minusKey(Job), connection).launch() }) { state, _ -> StateJobCanceller(state).cancel() }
    }

    /** The remove-background graph ("removeBg"): the intro first, the media picker and the editor (NavGraphRoutes 1). */
    @JvmStatic
    fun addRemoveBgIntro(builder: NavGraphBuilder, navController: NavHostController) {
        // The graph's route comes from RemoveBgRoute.label at call time; "removeBgintro" is passed
        // alongside it as a literal.
        val route = RemoveBgRoute.label
        addNavigationGraph(
            builder, "removeBgintro", route, emptyList(), emptyList(),
            null, null, null, null, NavGraphRoutes(navController, 1)
        )
    }

    /** The sign-in's congratulations (ComposableContent 0): "continue" goes on. */
    @JvmStatic
    @Composable
    fun ActionButton(action: () -> Unit) =
        buttons.ButtonHelpers.LoginResult(R.string.sign_in_heading_congrats, R.string.sign_in_message_congrats, action, null)

    const val ZERO = 0

    /**
     * Enum.valueOf matches the constant name exactly and case-sensitively, and throws
     * IllegalArgumentException when no constant of clazz has that name.
     */
    @JvmStatic
    fun <T : Enum<T>> valueOfEnum(clazz: Class<T>, name: String): T {
        return java.lang.Enum.valueOf(clazz, name)
    }

    @JvmStatic
    fun shaderInfoLog(shader: RenderShader): String {
        // A null log from GL becomes an empty string, so callers can print or compare the result
        // without a null check.
        return GLES20.glGetShaderInfoLog(shader.shaderId) ?: ""
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun getStringOrNull(fieldName: String, source: JSONObject): String? {
        // An absent key yields null instead of the JSONException that getString would throw; a
        // present key is still read through getString, so its failures propagate.
        return if (source.has(fieldName)) source.getString(fieldName) else null
    }

    /**
     * Encoded size of an int32 value; negative values always take ten bytes.
     */
    @JvmStatic
    fun int32Size(value: Int): Int {
        // varint32Size would give 5 for any negative int because its top bit is set. The 10
        // returned here equals varint64Size of the sign-extended long, e.g. varint64Size(-1L) =
        // 10.
        return if (value >= 0) varint32Size(value) else 10
    }

    /**
     * Substitutes each `%s` in [template] with the next argument; surplus arguments are appended in brackets.
     */
    @JvmStatic
    fun lenientFormat(template: String, vararg args: Any?): String {
        // The vararg array is reused: each argument is replaced in place by its string form before
        // the template is scanned.
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>
        for (index in values.indices) {
            val value = values[index]
            values[index] = if (value == null) {
                "null"
            } else {
                try {
                    value.toString()
                } catch (e: Exception) {
                    // When toString throws, the argument becomes "<ClassName@hash threw
                    // ExceptionClass>" and formatting goes on instead of failing.
                    val name = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                    Logger.getLogger("com.google.common.base.Strings").log(
                        Level.WARNING,
                        "Exception during lenientFormat for $name",
                        e
                    )
                    "<$name threw ${e.javaClass.name}>"
                }
            }
        }

        // Capacity is an estimate of 16 characters per argument plus the template; the builder
        // still grows if that is exceeded.
        val builder = StringBuilder((16 * values.size) + template.length)
        var templateStart = 0
        var i1 = 0
        // Each pass copies the text before the next "%s" and then one argument. The loop stops
        // when arguments run out or no placeholder is left, so lenientFormat("a %s b %s", 1) gives
        // "a 1 b %s".
        while (i1 < values.size) {
            val indexOf = template.indexOf("%s", templateStart)
            if (indexOf == -1) {
                break
            }
            builder.append(template, templateStart, indexOf)
            builder.append(values[i1])
            templateStart = indexOf + 2
            i1++
        }
        builder.append(template, templateStart, template.length)

        // Arguments without a placeholder are listed after the template, e.g. lenientFormat("%s",
        // 1, 2) gives "1 [2]".
        if (i1 < values.size) {
            builder.append(" [")
            builder.append(values[i1])
            for (i5 in i1 + 1 until values.size) {
                builder.append(", ")
                builder.append(values[i5])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /**
     * Size of a varint-encoded field tag.
     */
    @JvmStatic
    fun varintTagSize(fieldNumber: Int): Int {
        // Shifting by 3 leaves the low three bits of the tag free. Field 16 becomes 128, which
        // needs 2 bytes, while fields 1 to 15 fit in one.
        return varint32Size(fieldNumber shl 3)
    }

    /**
     * These throwers return Nothing, so callers can use them in expression position, for example
     * after an elvis operator, and the compiler treats the code after them as unreachable.
     */
    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun throwSizeUnspecified(): Nothing = throw IllegalStateException("Size is unspecified")

    /**
     * Throws an [IllegalStateException] with the given [message].
     */
    @JvmStatic
    fun throwIllegalState(message: String?): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun verifyJsonEncoder(encoder: Encoder) {
        // This only checks the type and does not return the cast encoder, unlike asJsonDecoder
        // below.
        if ((encoder as? JsonEncoder) == null) {
            throw IllegalStateException(
                "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " +
                    encoder::class
            )
        }
    }

    @JvmStatic
    fun asJsonDecoder(decoder: Decoder): JsonDecoder {
        return decoder as? JsonDecoder
            ?: throw IllegalStateException(
                "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " +
                    decoder::class
            )
    }

    /**
     * Number of bytes needed to varint-encode [i].
     */
    @JvmStatic
    fun varint32Size(i: Int): Int {
        // Each mask clears the low 7·k bits; if nothing is left above them, k bytes suffice. For
        // 300, -128 and 300 is 256, which is not 0, while -16384 and 300 is 0, so the result is 2.
        if ((-128 and i) == 0) {
            return 1
        }
        if ((-16384 and i) == 0) {
            return 2
        }
        if ((-2097152 and i) == 0) {
            return 3
        }
        // Any negative int keeps its sign bit through every mask and falls through to 5.
        if ((i and (-0x10000000)) == 0) {
            return 4
        }
        return 5
    }

    /**
     * Number of bytes needed to varint-encode [value].
     */
    @JvmStatic
    fun varint64Size(value: Long): Int {
        // Masks grow by 7 bits per byte. For 1L shl 35 the fifth mask leaves 2^35 set and the
        // sixth clears it, giving 6. Testing Long.MIN_VALUE last means that only negative values
        // reach 10.
        if ((value and (-0x80L)) == 0L) {
            return 1
        }
        if ((value and (-0x4000L)) == 0L) {
            return 2
        }
        if ((value and (-0x200000L)) == 0L) {
            return 3
        }
        if ((value and (-0x10000000L)) == 0L) {
            return 4
        }
        if ((value and (-0x800000000L)) == 0L) {
            return 5
        }
        if ((value and (-0x40000000000L)) == 0L) {
            return 6
        }
        if ((value and (-0x2000000000000L)) == 0L) {
            return 7
        }
        if ((value and (-0x100000000000000L)) == 0L) {
            return 8
        }
        if ((value and Long.MIN_VALUE) == 0L) {
            return 9
        }
        return 10
    }

    @JvmStatic
    fun checkedAdd(a: Int, b: Int): Int {
        // The sum is formed in Long so it cannot wrap. If narrowing to Int changes it, the Int add
        // overflowed: Int.MAX_VALUE + 1 gives 2147483648L, which narrows to -2147483648, so the
        // method throws.
        val sum = a.toLong() + b
        val result = sum.toInt()
        if (sum != result.toLong()) {
            throw ArithmeticException("overflow: checkedAdd($a, $b)")
        }
        return result
    }

    @JvmStatic
    fun firstElement(collection: AbstractCollection<*>): Any? {
        // An empty collection and a collection whose first element is null both return null, and
        // callers cannot tell them apart.
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            return iterator.next()
        }
        return null
    }

    @JvmStatic
    fun decodeZigZag32(n: Int): Int {
        // ushr keeps the sign bit from spreading, and -(n and 1) is all ones for odd n. For
        // example, 3 becomes 1 xor -1 = -2, undoing encodeZigZag32(-2) = 3.
        return (n ushr 1) xor -(n and 1)
    }

    @JvmStatic
    fun decodeZigZag64(n: Long): Long {
        return (n ushr 1) xor -(n and 1L)
    }

    @JvmStatic
    fun createShader(glType: Int, shaderSource: String): RenderShader {
        // GlConstants.glShaderType turns glType into the GL shader kind. Compile status is not
        // checked here, so errors show only through shaderInfoLog.
        val shader = GLES20.glCreateShader(GlConstants.glShaderType(glType))
        GLES20.glShaderSource(shader, shaderSource)
        GLES20.glCompileShader(shader)
        return RenderShader(shader, glType)
    }

    @JvmStatic
    fun deleteShader(shader: RenderShader) {
        // In GL a shader still attached to a program is only flagged for deletion and is freed
        // once it is detached.
        GLES20.glDeleteShader(shader.shaderId)
    }

    @JvmStatic
    fun encodeZigZag32(n: Int): Int {
        // n shr 31 is all ones for negatives and zero otherwise, so -1 maps to 1 and 1 maps to 2,
        // interleaving signs to keep small magnitudes small.
        return (n shr 31) xor (n shl 1)
    }

    @JvmStatic
    fun encodeZigZag64(n: Long): Long {
        return (n shr 63) xor (n shl 1)
    }

    @JvmStatic
    fun filterName(filter: Filter): String {
        // Names are chosen by ordinal rather than by constant, so reordering or inserting Filter
        // constants changes which name is shown. Any ordinal above 26 throws
        // NoWhenBranchMatchedException.
        return when (filter.ordinal) {
            0 -> "1997"
            1 -> "Early Bird"
            2 -> "Amaro"
            3 -> "Brannan"
            4 -> "Hefe"
            5 -> "Hudson"
            6 -> "Inkwell"
            7 -> "Lomo"
            8 -> "Lord Kelvin"
            9 -> "Nashville"
            10 -> "Rise"
            11 -> "Sierra"
            12 -> "Sutro"
            13 -> "Toaster"
            14 -> "Valencia"
            15 -> "Walden"
            16 -> "XProll"
            17 -> "B&W_1"
            18 -> "DARK_1"
            19 -> "DARK_2"
            20 -> "DARK_3"
            21 -> "FILM_1"
            22 -> "FILM_2"
            23 -> "FILM_3"
            24 -> "MOVIE_1"
            25 -> "NATURAL_1"
            26 -> "NATURAL_2"
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The bounds helpers delegate to ColorValue's components, equals and hashCode, adding nothing
     * except the "BoundsFactor(...)" wrapper that boundsToString puts around the vector's own
     * string.
     */
    @JvmStatic
    fun boundsX(vector: ColorValue): Float {
        return vector.x
    }

    @JvmStatic
    fun boundsY(vector: ColorValue): Float {
        return vector.y
    }

    @JvmStatic
    fun boundsZ(vector: ColorValue): Float {
        return vector.z
    }

    @JvmStatic
    fun boundsHashCode(vector: ColorValue): Int {
        return vector.hashCode()
    }

    @JvmStatic
    fun boundsToString(vector: ColorValue): String {
        return "BoundsFactor(vector=$vector)"
    }

    @JvmStatic
    fun checkBounds(vector: ColorValue) {
        // Any non-null vector is accepted.
    }

    @JvmStatic
    fun boundsEquals(value: ColorValue, other: ColorValue): Boolean {
        return value == other
    }

    @JvmStatic
    fun boundsW(bounds: ColorValue): Float {
        return bounds.w
    }
}
