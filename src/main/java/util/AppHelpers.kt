// The remembered scope holder (runtime.CoroutineHolder) is the runtime's published-internal class.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.b0_2
import com.landetia.android.app.R
import compat.ComposeUtils
import androidx.compose.ui.unit.Density
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.text.BreakIterator
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.internal.ComposableLambda
import lambdas.ComposableLambdas
import app.datatypes.Resolution
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import runtime.Composer
import runtime.ComposerImpl
import runtime.Composers
import runtime.Effects
import survey.screen.SurveyState
import app.sync2.GuardedValue
import app.ecs.World
import androidx.compose.ui.Modifier
import uinode.NodeSetters
import androidx.compose.ui.platform.LocalDensity
import app.ui4.StateHolder
import runtime.CoroutineHolder

abstract class AppHelpers {

    companion object {

        @JvmStatic
        fun rememberScopedState(composer: Composer): StateHolder {
            val impl = composer as ComposerImpl
            // Both replace groups opened here must be closed in reverse order by the two
            // endReplaceGroup calls at the end; the fixed keys keep their slots distinct from
            // those of the caller.
            impl.startReplaceGroup(1807717631)
            val remembered = impl.rememberedValue()
            val empty = Composers.EMPTY
            // On first composition the slot holds Composers.EMPTY, so a new composition scope is
            // created; later passes reuse the stored value, which must be a CoroutineHolder for
            // the cast to succeed.
            val scope = ((if (remembered === empty) {
                b0_2.d(Effects.createCompositionScope(EmptyCoroutineContext, impl), impl)
            } else {
                remembered
            }) as CoroutineHolder).coroutineScope
            val density = impl.consume(LocalDensity)
            impl.startReplaceGroup(-652458555)
            // Both changed() calls are made every pass, joined with a non-short-circuiting or, so
            // the composer records each input each time.
            val invalid = impl.changed(scope) or impl.changed(density)
            var state = impl.rememberedValue()
            // The StateHolder is rebuilt when the scope or density differ from the last pass, or
            // when nothing is stored yet; otherwise the cached one is returned.
            if (invalid || state === empty) {
                state = StateHolder(scope, density)
                impl.updateRememberedValue(state)
            }
            val result = state as StateHolder
            impl.endReplaceGroup()
            impl.endReplaceGroup()
            return result
        }


        /** Acquires [guard], runs [block] with the acquired value and releases the lock in `finally`. */
        @JvmStatic
        suspend fun <T, R> withLockSuspending(guard: GuardedValue<T>, block: suspend (T) -> R): R {
            val value = guard.acquire()
            try {
                return block(value)
            } finally {
                // The lock is released even when block throws or is cancelled, but only after
                // acquire returned, so a failed acquire never triggers an unlock.
                guard.mutex.unlock()
            }
        }

        @JvmStatic
        var debugEnabled = false

        /**
         * Title-cases one character. When uppercasing expands it into several characters, the
         * first stays upper and the rest are lowercased, e.g. 'ß' gives "SS" and then "Ss".
         */
        val Char.toTitleCaseString: String
            @JvmStatic
            get() {
                val uppercased = toString().uppercase(Locale.ROOT)
                if (uppercased.length > 1) {
                    // This one character returns its full uppercase form as is, without
                    // lowercasing the tail.
                    if (this == '\u0149') return uppercased

                    return "${uppercased[0]}" + uppercased.substring(1)
                        .lowercase(Locale.ROOT)
                }
                // A single-character uppercase falls back to the Unicode title-case mapping, which
                // differs from uppercase for digraph letters.
                return Character.toTitleCase(this).toString()
            }

        @JvmStatic
        fun throwIllegalArgument(index: Int): Nothing {
            val format = when (index) {
                1, 2 -> "companionObject"
                3 -> "memberDescriptor"
                else -> "propertyDescriptor"
            }

            val pkg = "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil"
            val nameSuffix = when (index) {
                1 -> "isClassCompanionObjectWithBackingFieldsInOuter"
                2 -> "isMappedIntrinsicCompanionObject"
                3 -> "hasJvmFieldAnnotation"
                else -> "isPropertyWithBackingFieldInOuterClass"
            }

            val fullFormat = String.format(
                "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                format, pkg, nameSuffix
            )

            throw IllegalArgumentException(fullFormat)
        }

        @JvmStatic
        fun <T> reverseInPlace(list: ArrayList<T>, range: IntRange) {
            var start = range.first
            var end = range.last
            while (start < end) {
                val tmp = list[start]
                list[start] = list[end]
                list[end] = tmp
                start++
                end--
            }
        }

        /** Rotates a copy of [original] right by [r] positions using three reversals. */
        @JvmStatic
        fun <T> rotateList(
            r: Int,
            original: List<T>
        ): ArrayList<T> {
            val list = ArrayList(original)
            // Lists of zero or one element come back as an unchanged copy, and this also avoids
            // mod by zero.
            if (list.size >= 2) {
                val size = list.size
                // mod keeps the shift in 0 until size, so r = -1 on five items rotates right by 4.
                // For [a,b,c,d,e] and r = 2: reversing all gives e,d,c,b,a, then the first two
                // give d,e,c,b,a, then the rest give d,e,a,b,c.
                var shift = r.mod(size)

                if (shift < 0) {
                    shift += list.size
                }

                reverseInPlace(list, list.indices)
                reverseInPlace(list, 0 until shift)
                reverseInPlace(list, shift until list.size)
            }

            return list
        }

        @JvmStatic
        fun getNullableString(key: String, jsonObj: JSONObject): String? {
            // A missing key and an explicit JSON null both yield null instead of an exception.
            return if (jsonObj.isNull(key)) null else jsonObj.getString(key)
        }

        /**
         * The frame of the sign-in screens' content (the login results): the content centred in a
         * padded column over the whole screen. The theme is the destination's (AppThemes, chosen by
         * the same isLight flag); message is the route's message variant (-1: the default one).
         */
        @JvmStatic
        @androidx.compose.runtime.Composable
        fun renderThemedContentWithDefaults(isLight: Boolean, message: Int, content: @androidx.compose.runtime.Composable () -> Any?) {
            // The column fills the screen inside 24dp of padding, places children 12dp apart and
            // centres the group both ways; any value returned by content is ignored.
            androidx.compose.foundation.layout.Column(
                androidx.compose.ui.Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) { content() }
        }

        @JvmStatic
        fun pickEnumSelection(
            availableValues: Set<*>,
            first: Enum<*>?,
            second: Enum<*>?,
            current: Enum<*>?,
            isSortOrder: Boolean
        ): Any? {
            // Sort-order mode prefers first, then second, whichever the set contains. Example with
            // set {A, B}, first A, second B: current B gives null, current null gives A, any other
            // current is returned as is.
            if (isSortOrder) {
                val defaultPick = when {
                    availableValues.contains(first) -> first
                    availableValues.contains(second) -> second
                    else -> null
                }
                return when {
                    defaultPick == first && current == second -> null
                    current == null -> defaultPick
                    else -> current
                }
            }

            // Otherwise the result is the set's first element other than current, or its first
            // element when current is null; an empty pool yields null.
            var filteredPool: Set<*> = availableValues
            if (current != null) {
                val remaining = (availableValues - current).toSet()
                if (remaining != null) {
                    filteredPool = remaining
                }
            }
            return filteredPool.firstOrNull()
        }

        /**
         * Substitutes each '%s' in [template] with the string form of the next argument, in order.
         *
         * Arguments are converted with `toString()`; a null argument becomes "null" and an argument whose
         * `toString()` throws is replaced by a description of the failure. Arguments left over after all
         * placeholders are used are appended in square brackets.
         *
         * @return formatted string with placeholders replaced.
         */
        @JvmStatic
        fun formatWithPlaceholders(
            template: String,
            vararg args: Any?
        ): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // Every argument is replaced in the array by its string form before any substitution,
            // so toString() runs exactly once per argument.
            for (index in values.indices) {
                val someArgument = values[index]
                val string = if (someArgument == null)
                    "null"
                else
                    try {
                        someArgument.toString()
                    } catch (exception: Exception) {
                        // Default toString() behavior - see Object.toString()
                        val objectToString = someArgument.javaClass.name + "@" +
                            Integer.toHexString(System.identityHashCode(someArgument))
                        // Logger is created inline with fixed name to avoid forcing Proguard creation
                        // of another class.
                        Logger.getLogger("com.google.common.base.Strings").logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for " + objectToString,
                            exception
                        )
                        "<" + objectToString + " threw " + exception.javaClass.name + ">"
                    }
                values[index] = string
            }
            var templateStart = 0
            // The builder is sized as the template length plus 16 characters per argument.
            val formattedStringBuilder = StringBuilder(template.length + values.size * 16)
            var i = 0
            while (i < values.size) {
                // The search always runs on the template, never on the output, so a "%s" inside a
                // substituted value is not replaced again. Each found placeholder consumes one
                // argument; with fewer arguments, later placeholders stay literal, e.g. "a %s b
                // %s" with 1 gives "a 1 b %s".
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                formattedStringBuilder.append(template, templateStart, placeholderStart)
                formattedStringBuilder.append(values[i])
                templateStart = placeholderStart + 2
                i++
            }
            formattedStringBuilder.append(template, templateStart, template.length)

            // If we run out of placeholders, append the extra arguments in square braces.
            if (i < values.size) {
                formattedStringBuilder.append(" [")
                formattedStringBuilder.append(values[i])
                for (rest in i + 1 until values.size) {
                    formattedStringBuilder.append(", ")
                    formattedStringBuilder.append(values[rest])
                }
                formattedStringBuilder.append(']')
            }
            return formattedStringBuilder.toString()
        }
    }
}
