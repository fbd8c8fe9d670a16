/*
 * Groups unrelated static helpers with a small abstract base whose one concrete method writes a
 * view's internal flag bits by reflection, caching the looked-up field in companion state on the
 * first call. Every other helper stands alone and shares no state. The Cursor helpers resolve
 * column indexes, with requireColumnIndex building on findColumnIndex. The JSON helpers cut
 * strings inside nested objects and arrays in place, and the event helper merges each event's
 * "$set" map with the non-null filter.
 */
package app.work

import android.content.ComponentName
import android.database.Cursor
import android.graphics.PathMeasure
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.Layout
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.LocalView
import androidx.datastore.preferences.protobuf.b0_2
import com.amplitude.core.events.BaseEvent
import com.landetia.android.app.R
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.Flow
import lambda.ComposableLambdas
import node.NodeUpdaters
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.Effects
import runtime.MutableState
import androidx.compose.ui.Modifier
import java.lang.reflect.Field
import java.util.Locale
import java.util.logging.Level
import java.util.logging.LogRecord

abstract class CommonUtils {

    /**
     * Looks up the hidden field only once per process. Later calls reuse viewFlagsField, or do
     * nothing if the lookup failed. Access errors on write are swallowed, so the view is then left
     * unchanged.
     */
    open fun setViewFlags(view: View, flags: Int) {
        if (!viewFlagsFetched) {
            try {
                val declaredField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = declaredField
                declaredField.setAccessible(true)
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            // Set even when the lookup threw, so a missing field is not looked up again on every
            // call.
            viewFlagsFetched = true
        }

        val field = viewFlagsField
        if (field != null) {
            try {
                // Replaces the visibility bits (mask 0xc) of the view's flags.
                field.setInt(view, (field.getInt(view) and 12.inv()) or flags)
            } catch (e: IllegalAccessException) {
            }
        }
    }

    abstract fun getChildView(index: Int): View?

    abstract fun hasTransitionSupport(): Boolean

    companion object {
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFetched = false

        @JvmField
        var useTransformAlpha = true

        /**
         * Keeps insertion order and drops only entries whose value is null; a null key with a
         * non-null value is kept.
         */
        @JvmStatic
        fun filterNonNullValues(map: Map<*, *>): LinkedHashMap<Any?, Any?> {
            val result = LinkedHashMap<Any?, Any?>()
            for ((k, v) in map) {
                if (v != null) {
                    result[k] = v
                }
            }
            return LinkedHashMap(result)
        }

        /**
         * Takes nanoseconds and rounds half away from zero to µs, ms or s, right-padded to six
         * characters. For example, 999,499 gives (999,499+500)/1000 = " 999 µs", 999,500 gives
         * (999,500+500,000)/1,000,000 = "  1 ms", and -1,500,000 gives (-2,000,000)/1,000,000 = "
         * -2 ms". The seconds unit carries a trailing space so it is as wide as "ms".
         */
        @JvmStatic
        fun formatDuration(duration: Long): String {
            return when {
                (duration <= -999500000L) -> {
                    val seconds = (duration - 500000000) / 1000000000
                    "%6s".format("$seconds s ")
                }
                (duration <= -999500L) -> {
                    val milliseconds = (duration - 500000) / 1000000
                    "%6s".format("$milliseconds ms")
                }
                // Zero lands here: (0-500)/1000 truncates toward zero, giving "0 µs".
                duration <= 0L -> {
                    val microseconds = (duration - 500) / 1000
                    "%6s".format("$microseconds µs")
                }
                (duration < 999500L) -> {
                    val microseconds = (duration + 500) / 1000
                    "%6s".format("$microseconds µs")
                }
                (duration < 999500000L) -> {
                    val milliseconds = (duration + 500000) / 1000000
                    "%6s".format("$milliseconds ms")
                }
                else -> {
                    val seconds = (duration + 500000000) / 1000000000
                    "%6s".format("$seconds s ")
                }
            }
        }

        /**
         * Returns -1 rather than throwing when nothing matches; an exact name wins over a
         * backtick-quoted one, which wins over the suffix search.
         */
        @JvmStatic
        fun findColumnIndex(cursor: Cursor, name: String): Int {
            val r = cursor.getColumnIndex(name)
            if (r >= 0) {
                return r
            }

            val r2 = cursor.getColumnIndex("`$name`")
            if (r2 >= 0) {
                return r2
            }

            // On API 25 and below only, falls back to matching any column ending in ".name", or
            // starting with a backtick and ending in ".name`". An empty name never enters this
            // search.
            if (Build.VERSION.SDK_INT <= 25 && name.isNotEmpty()) {
                val names = cursor.columnNames
                val endsWithName = ".$name"
                val endsWithName2 = ".$name`"

                for ((i, n) in names.withIndex()) {
                    // The shortest possible match is "x.name", so any shorter column is skipped;
                    // this also keeps n[0] in range below.
                    if (n.length < name.length + 2) continue

                    // The first matching column in cursor order wins, so with "a.id" and "b.id"
                    // the index of "a.id" is returned.
                    if (n.endsWith(endsWithName) || (n[0] == '`' && n.endsWith(endsWithName2))) {
                        return i
                    }
                }
            }
            return -1
        }

        /**
         * Throws IllegalArgumentException listing the cursor's columns. If even reading the names
         * fails, the message says "unknown" instead of masking the original problem.
         */
        @JvmStatic
        fun requireColumnIndex(cursor: Cursor, name: String): Int {
            val r = findColumnIndex(cursor, name)
            if (r >= 0) {
                return r
            }

            val columnNames = try {
                cursor.columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $columnNames")
        }

        @JvmStatic
        fun getAdjustedLineIndex(layout: Layout, position: Int, isStart: Boolean): Int {
            if (position <= 0) {
                return 0
            }
            if (position >= layout.text.length) {
                return layout.lineCount - 1
            }
            var lineNumber = layout.getLineForOffset(position)
            val start = layout.getLineStart(lineNumber)
            val end = layout.getLineEnd(lineNumber)
            if (start == position || end == position) {
                if (start == position) {
                    if (isStart) {
                        lineNumber--
                    }
                } else if (!isStart) {
                    lineNumber++
                }
            }
            return lineNumber
        }

        /**
         * Always throws. The index selects both the parameter name and the method name, so 9 gives
         * "'predicate' of ....DFS.ifAny" and 0 gives "'nodes' of ....DFS.dfs".
         */
        @JvmStatic
        fun throwNullArgument(index: Int): Nothing {
            val args = arrayOfNulls<Any>(3)
            args[0] = when (index) {
                1, 5, 8, 11, 15, 18, 21, 23 -> "neighbors"
                2, 12, 16, 19, 24 -> "visited"
                3, 6, 13, 25 -> "handler"
                9 -> "predicate"
                10, 14 -> "node"
                22 -> "current"
                else -> "nodes"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/utils/DFS"
            args[2] = when (index) {
                7, 8, 9 -> "ifAny"
                10, 11, 12, 13, 14, 15, 16 -> "dfsFromNode"
                17, 18, 19, 20, 21 -> "topologicalOrder"
                22, 23, 24, 25 -> "doDfs"
                else -> "dfs"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        /**
         * Codes outside the listed range come back as their decimal string, so the result is never
         * empty.
         */
        @JvmStatic
        fun eglErrorString(error: Int): String {
            return when (error) {
                12288 -> "EGL_SUCCESS"
                12289 -> "EGL_NOT_INITIALIZED"
                12290 -> "EGL_BAD_ACCESS"
                12291 -> "EGL_BAD_ALLOC"
                12292 -> "EGL_BAD_ATTRIBUTE"
                12293 -> "EGL_BAD_CONFIG"
                12294 -> "EGL_BAD_CONTEXT"
                12295 -> "EGL_BAD_CURRENT_SURFACE"
                12296 -> "EGL_BAD_DISPLAY"
                12297 -> "EGL_BAD_MATCH"
                12298 -> "EGL_BAD_NATIVE_PIXMAP"
                12299 -> "EGL_BAD_NATIVE_WINDOW"
                12300 -> "EGL_BAD_PARAMETER"
                12301 -> "EGL_BAD_SURFACE"
                12302 -> "EGL_CONTEXT_LOST"
                else -> error.toString()
            }
        }

        /**
         * Edits the array in place and returns the same instance. Strings over 1024 chars keep
         * their first 1024; nested objects and arrays are handled recursively, and numbers,
         * booleans and other values are left as is.
         */
        @JvmStatic
        fun truncateJsonArray(json: JSONArray): JSONArray {
            for (i in 0 until json.length()) {
                val o = json.get(i)

                // Matches the exact runtime class, so subclasses of String, JSONObject or
                // JSONArray fall through untouched.
                when (o.javaClass) {
                    String::class.java -> {
                        val s = o as String
                        val str = if (s.length > 1024) s.substring(0, 1024) else s
                        json.put(i, str)
                    }
                    JSONObject::class.java -> json.put(i, truncateJsonObject(o as JSONObject))
                    JSONArray::class.java -> {
                        truncateJsonArray(o as JSONArray)
                        json.put(i, o)
                    }
                }
            }

            return json
        }

        /**
         * Null yields a fresh empty object; otherwise the given object is edited in place and
         * returned. The 1024-property limit applies to every nested object as well, so a deep
         * oversized object also fails.
         */
        @JvmStatic
        fun truncateJsonObject(json: JSONObject?): JSONObject {
            if (json == null) {
                return JSONObject()
            }

            require(!(json.length() > 1024)) { "Too many properties (more than 1024) in JSON" }

            val keys = json.keys()

            while (keys.hasNext()) {
                val key = keys.next() as String

                try {
                    val o = json.get(key)
                    when (o.javaClass) {
                        String::class.java -> {
                            val s = o as String
                            val str = if (s.length > 1024) s.substring(0, 1024) else s
                            json.put(key, str)
                        }
                        JSONObject::class.java -> json.put(key, truncateJsonObject(o as JSONObject))
                        JSONArray::class.java -> {
                            truncateJsonArray(o as JSONArray)
                            json.put(key, o)
                        }
                    }
                } catch (e: JSONException) {
                    // Any JSONException from a nested value, including inside arrays, surfaces as
                    // this IllegalArgumentException and stops processing partway, leaving earlier
                    // keys already truncated.
                    throw IllegalArgumentException("JSON parsing error. Too long (> 1024 chars) or invalid JSON")
                }
            }

            return json
        }

        /**
         * Anything above INFO maps to 5, INFO itself to 4, and all lower levels to 3; for example
         * WARNING (900 > 800) gives 5 and FINE gives 3.
         */
        @JvmStatic
        fun mapLogLevel(record: LogRecord): Int {
            return when {
                record.level.intValue() > Level.INFO.intValue() -> 5
                record.level.intValue() == Level.INFO.intValue() -> 4
                else -> 3
            }
        }

        /**
         * Later events overwrite earlier values for the same key, but a key keeps the position of
         * its first appearance. For example, {a:1,b:2} then {b:3,c:null} gives {a:1,b:3}.
         */
        @JvmStatic
        fun mergeSetProperties(events: List<BaseEvent>): LinkedHashMap<Any?, Any?> {
            val mergedProperties = LinkedHashMap<Any?, Any?>()

            for (event in events) {
                // Each event must have non-null userProperties holding a map under "$set";
                // otherwise the !! or the cast throws and no partial result is returned.
                val properties = filterNonNullValues(event.userProperties!!["\$set"] as MutableMap<Any?, Any?>)
                mergedProperties.putAll(properties)
            }

            return mergedProperties
        }
    }
}
