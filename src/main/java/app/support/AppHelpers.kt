/*
 * Collects helpers used across the app: GL buffer uploads, sRGB color conversion and blending,
 * conversions between asset handles and references, text offset scanning, and a cached
 * process-name lookup. Most functions stand alone. interpolateColor builds on toLinear and toSrgb,
 * and typeOf builds on toWorkHandleSource. getProcessName shares its cache with the processName
 * and cachedPid fields. The GL functions need a current context and a bound buffer. The sub-data
 * uploads write into storage that glBufferData must already have allocated, as uploadFloatBuffer
 * and uploadIntBuffer do.
 */
package app.support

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
import app.gl.buffer.GlBuffer
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.text.Layout
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import com.landetia.android.app.compose.components.ReportOnLaunch
import app.datatypes.AdjustType
import app.datatypes.AssetPath
import app.assets2.bundledAssetPaths
import app.asset3.AssetHandle
import app.asset3.AssetRef as HandleRef
import app.asset3.AssetId
import app.asset3.AssetSource
import app.asset3.StrongHandle
import app.asset3.StrongHandleRef
import app.asset3.UuidId
import app.asset3.WeakHandle
import support.fromStorageId
import support.toCharExactPlaceholder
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
import kotlin.reflect.KType
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import s2.q_2
import androidx.compose.ui.util.lerp
import com.google.common.base.Preconditions
import androidx.lifecycle.ViewModel

@Suppress("UNCHECKED_CAST")
object AppHelpers {
    // Latest representable cookie expiry, 9999-12-31T23:59:59.999Z.
    private const val MAX_DATE = 253402300799999L

    /**
     * Gives the bound [buffer] its storage from [data]'s remaining floats (4 bytes each), with the
     * buffer's usage. Needs a current GL context.
     */
    @JvmStatic
    fun uploadFloatBuffer(buffer: GlBuffer, data: FloatBuffer) =
        GLES20.glBufferData(buffer.target, data.remaining() * 4, data, buffer.usage)

    /** As uploadFloatBuffer, for ints (an index buffer). */
    @JvmStatic
    fun uploadIntBuffer(buffer: GlBuffer, data: IntBuffer) =
        GLES20.glBufferData(buffer.target, data.remaining() * 4, data, buffer.usage)

    /**
     * The bundled asset tree's files whose path starts with [fuzzyKey], case-sensitive (every file
     * for ""): the paths of an asset folder that app.assets3.AssetRootSource hands out.
     */
    @JvmStatic
    fun queryAppsByName(fuzzyKey: String): List<AssetPath> = bundledAssetPaths.filter { it.value.startsWith(fuzzyKey) }

    /**
     * Cache for getProcessName; null means not yet resolved, so a failed /proc read is tried again
     * on the next call.
     */
    @JvmField
    var processName: String? = null

    /**
     * Pid cache for the pre-28 path of getProcessName; 0 means not fetched yet.
     */
    @JvmField
    var cachedPid = 0

    /**
     * charOffsets holds two floats per character of the line, and this returns the second one. For
     * example, offset 5 on a line starting at 3 reads index 5.
     */
    fun rightOffsetAt(offset: Int, lineStart: Int, charOffsets: FloatArray): Float {
        return charOffsets[(offset - lineStart) * 2 + 1]
    }

    fun toWorkId(id: UUID): WeakHandle = id.toWorkId()

    /**
     * Returns the first index in [startIndex, endIndex) whose character class matches: a "date"
     * character when invert is false, a non-date character when it is true. If none matches, it
     * returns endIndex. For example, "  12:30" from 0 with invert false gives 2, and with invert
     * true gives 0.
     */
    fun wrapIndex(
        input: String,
        startIndex: Int,
        endIndex: Int,
        invert: Boolean,
    ): Int {
        for (i in startIndex until endIndex) {
            val c = input[i]
            // Control characters other than tab, DEL and above, ASCII digits and letters, and ':'
            // count as date characters. Space, '-' and '/' do not.
            val dateCharacter = c < ' ' && c != '\t' || c >= '\u007f' ||
                    c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':'
            if (dateCharacter == !invert) return i
        }
        return endIndex
    }

    /**
     * A ColorDrawable becomes a single-color list. A ColorStateListDrawable yields its list only
     * on API 29+, where that class exists. Null and every other drawable give null.
     */
    fun getColorStateList2(drawable: Drawable?): ColorStateList? {
        if (drawable is ColorDrawable) {
            return ColorStateList.valueOf(drawable.color)
        }
        if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) {
            return drawable.colorStateList
        }
        return null
    }

    /**
     * sRGB decoding of one channel in [0,1]: a linear segment below 0.04045, a 2.4 power curve
     * above it. For example, 0.5 gives about 0.214.
     */
    fun toLinear(c: Float): Float {
        return if (c <= 0.04045f) {
            c / 12.92f
        } else {
            ((c + 0.055f) / 1.055f).pow(2.4f)
        }
    }

    /**
     * Inverse of toLinear. For example, 0.5 linear gives about 0.735 sRGB.
     */
    fun toSrgb(c: Float): Float {
        return if (c <= 0.0031308f) {
            c * 12.92f
        } else {
            (c.toDouble().pow((1f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
        }
    }

    /**
     * Linear scan; an empty array gives false.
     */
    fun containsChar(cs: CharArray, c: Char): Boolean {
        for (ch in cs) {
            if (ch == c) {
                return true
            }
        }
        return false
    }

    fun bytesToChar(byte0: Byte, byte1: Byte): Char {
        val high = byte0.toInt() and 0xFF
        val low = byte1.toInt() and 0xFF

        // Combine the high and low bytes into a single Char
        val charValue = (high shl 8) or low

        return charValue.toChar()
    }

    fun areEqual(first: Int, second: Int): Boolean {
        return first == second
    }

    /**
     * Declared to return Unit, not Nothing, so the compiler still treats code after a call as
     * reachable.
     */
    fun throwIllegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }

    fun throwIllegalState(message: String) {
        throw IllegalStateException(message)
    }

    /**
     * A strong reference yields its handle's id, and a weak one yields its stored id, as the
     * AssetSource.
     */
    fun toWorkHandleSource(r_: HandleRef): AssetSource {
        return when (r_) {
            is StrongHandleRef -> r_.handle.id
            is WeakIdRef -> r_.id
        }
    }

    fun typeOf(ref: HandleRef): KType {
        return toWorkHandleSource(ref).type
    }

    /**
     * A strong reference keeps its handle. A weak one is turned into a WeakHandle through
     * toCharExactPlaceholder.
     */
    fun getMediaWork(source: HandleRef): AssetHandle {
        return when (source) {
            is StrongHandleRef -> StrongHandle(source.handle)
            is WeakIdRef -> WeakHandle(toCharExactPlaceholder(source.id))
        }
    }

    /**
     * A weak handle is returned unchanged. A strong one is rebuilt as a weak handle on its id, so
     * the result no longer holds the strong handle.
     */
    fun toUnwrappedHandle(h_: AssetHandle): WeakHandle {
        val r_ = when (h_) {
            is StrongHandle -> WeakHandle(toCharExactPlaceholder(h_.handle.id))
            is WeakHandle -> h_
        }

        return r_
    }

    /** The store key of a handle's asset: a strong handle's source reduced to its id, a weak one's id. */
    fun unwrapHandleKey(handle: AssetHandle): AssetId {
        return when (handle) {
            is StrongHandle -> toCharExactPlaceholder(handle.handle.id)
            is WeakHandle -> handle.id
        }
    }

    /**
     * Reverse of getMediaWork. For a weak handle, type is needed to rebuild the typed id through
     * fromStorageId.
     */
    fun toHandleRef(handle: AssetHandle, type: KType): HandleRef {
        return when (handle) {
            is StrongHandle -> StrongHandleRef(handle.handle)
            is WeakHandle -> WeakIdRef(fromStorageId(handle.id, type))
        }
    }

    fun interpolateColor(
        t: Float,
        aRgb0: Int,
        aRgb1: Int,
    ): Int {
        // Equal inputs are returned as they are, which skips the float round trip and its
        // rounding.
        if (aRgb0 == aRgb1) {
            return aRgb0
        }

        // Alpha is blended linearly as stored, while RGB is decoded to linear light first. For
        // example, black to opaque white at t=0.5 gives 0xFFBCBCBC rather than 0xFF808080.
        val a0 = (aRgb0 shr 24 and 0xff) / 255f
        val r0 = toLinear((aRgb0 shr 16 and 0xff) / 255f)
        val g0 = toLinear((aRgb0 shr 8 and 0xff) / 255f)
        val b0 = toLinear((aRgb0 and 0xff) / 255f)

        val a1 = (aRgb1 shr 24 and 0xff) / 255f
        val r1 = toLinear((aRgb1 shr 16 and 0xff) / 255f)
        val g1 = toLinear((aRgb1 shr 8 and 0xff) / 255f)
        val b1 = toLinear((aRgb1 and 0xff) / 255f)

        val a = lerp(a0, a1, t)
        val r = lerp(r0, r1, t)
        val g = lerp(g0, g1, t)
        val b = lerp(b0, b1, t)

        val r8 = (toSrgb(r) * 255f)
        val g8 = (toSrgb(g) * 255f)
        val b8 = (toSrgb(b) * 255f)
        val a8 = (a * 255f)

        // Each channel is rounded back to 0..255 and repacked as ARGB. An alpha of 255 shifted
        // left by 24 yields a negative Int, which is the normal packed form.
        return Math.round(a8) shl 24 or
                (Math.round(r8) shl 16) or
                (Math.round(g8) shl 8) or
                Math.round(b8)
    }

    /**
     * toInt().toChar() keeps only the low 16 bits, so the round-trip check rejects anything
     * outside 0..65535. For example, 65536 becomes code 0 and fails, -1 becomes 65535 and fails,
     * and both throw IllegalArgumentException.
     */
    fun checkedCastToChar(value: Long): Char {
        val result = value.toInt().toChar()
        Preconditions.checkArgument(result.code.toLong() == value, "Out of range: %s", value)
        return result
    }

    fun getProcessName(): String? {
        if (processName == null) {
            // API 28+ asks the platform directly. Older releases read the first line of
            // /proc/<pid>/cmdline and trim it.
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName()
            } else {
                var pid = cachedPid
                if (pid == 0) {
                    pid = Process.myPid()
                    cachedPid = pid
                }

                var name: String? = null
                if (pid > 0) {
                    var br: BufferedReader? = null
                    try {
                        val cmdLineFile = "/proc/$pid/cmdline"
                        // Unavoidable disk read - but this happens only once per process.
                        val originalPolicy = StrictMode.allowThreadDiskReads()
                        try {
                            br = BufferedReader(FileReader(cmdLineFile))
                        } finally {
                            StrictMode.setThreadPolicy(originalPolicy)
                        }
                        val line: String? = br.readLine()
                        Preconditions.checkNotNull(line)
                        name = line!!.trim()
                    } catch (ignored: IOException) {
                    } finally {
                        if (br != null) {
                            try {
                                br.close()
                            } catch (ignored: IOException) {
                            }
                        }
                    }
                }
                processName = name
            }
        }
        return processName
    }

    /**
     * Calls the public no-argument constructor reflectively. A missing constructor, an abstract
     * class or an inaccessible constructor is rethrown as RuntimeException naming the class.
     */
    fun createViewModel(modelClass: Class<*>): ViewModel {
        return try {
            modelClass.getDeclaredConstructor(*emptyArray<Class<*>>()).newInstance(*emptyArray<Any>()) as ViewModel
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    /**
     * Overwrites from byte offset 0 the storage of the bound buffer with buffer's remaining bytes.
     * That storage must already be at least that large.
     */
    fun uploadBytes(target: GlBuffer, buffer: ByteBuffer) {
        val size = buffer.remaining()
        GLES20.glBufferSubData(target.target, 0, size, buffer)
    }

    fun uploadFloats(target: GlBuffer, buffer: FloatBuffer) {
        // Four bytes per float turns the element count into the byte size GL expects.
        val size = buffer.remaining() * 4
        GLES20.glBufferSubData(target.target, 0, size, buffer)
    }

    fun uploadInts(target: GlBuffer, buffer: IntBuffer) {
        // Four bytes per int, as in uploadFloats.
        val size = buffer.remaining() * 4
        GLES20.glBufferSubData(target.target, 0, size, buffer)
    }
}
