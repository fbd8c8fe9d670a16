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
import density.Density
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
import app.ui.nav.EmptyModifier
import app.ui.nav.Modifier
import uinode.NodeSetters
import androidx.compose.ui.platform.LocalDensity
import app.ui4.StateHolder
import runtime.CoroutineHolder

abstract class AppHelpers {

    companion object {

        @JvmStatic
        fun rememberScopedState(composer: Composer): StateHolder {
            val impl = composer as ComposerImpl
            impl.startReplaceGroup(1807717631)
            val remembered = impl.rememberedValue()
            val empty = Composers.EMPTY
            val scope = ((if (remembered === empty) {
                b0_2.d(Effects.createCompositionScope(EmptyCoroutineContext, impl), impl)
            } else {
                remembered
            }) as CoroutineHolder).coroutineScope
            val density = impl.consume(LocalDensity)
            impl.startReplaceGroup(-652458555)
            val invalid = impl.changed(scope) or impl.changed(density)
            var state = impl.rememberedValue()
            // A change in scope or density replaces even a value that is already stored.
            if (invalid || state === empty) {
                state = StateHolder(scope, density)
                impl.updateRememberedValue(state)
            }
            val result = state as StateHolder
            // The inner group must be closed before the outer one.
            impl.endReplaceGroup()
            impl.endReplaceGroup()
            return result
        }


        /** Acquires [guard], runs [block] with the acquired value and releases the lock in `finally`. */
        @JvmStatic
        suspend fun <T, R> withLockSuspending(guard: GuardedValue<T>, block: suspend (T) -> R): R {
            // Acquired outside the try block, so a failed acquire never unlocks a mutex it does
            // not hold.
            val value = guard.acquire()
            try {
                return block(value)
            } finally {
                // Also runs when block throws or the coroutine is cancelled.
                guard.mutex.unlock()
            }
        }

        /**
         * When false, analyzeFeatures does nothing.
         */
        @JvmStatic
        var debugEnabled = false

        /**
         * Locale.ROOT keeps the result independent of the device locale. Example: 'ß' uppercases
         * to "SS", which becomes "Ss". A one-character uppercase result uses
         * Character.toTitleCase, which differs from uppercase for some digraph letters.
         */
        val Char.toTitleCaseString: String
            @JvmStatic
            get() {
                val uppercased = toString().uppercase(Locale.ROOT)
                if (uppercased.length > 1) {
                    // This one character keeps its full uppercase expansion without lowercasing
                    // the tail.
                    if (this == '\u0149') return uppercased

                    return "${uppercased[0]}" + uppercased.substring(1)
                        .lowercase(Locale.ROOT)
                }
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
            // Works on a copy, so original is never modified.
            val list = ArrayList(original)
            // Lists with 0 or 1 element come back as an unchanged copy.
            if (list.size >= 2) {
                val size = list.size
                // mod keeps the shift in 0..size-1 even for negative r. Example: size 5 with r =
                // -1 gives 4, and r = 7 gives 2.
                var shift = r.mod(size)

                if (shift < 0) {
                    shift += list.size
                }

                // Example: [a,b,c,d,e] with shift 2. Reversing all gives e,d,c,b,a; reversing the
                // first 2 gives d,e,c,b,a; reversing the rest gives d,e,a,b,c.
                reverseInPlace(list, list.indices)
                reverseInPlace(list, 0 until shift)
                reverseInPlace(list, shift until list.size)
            }

            return list
        }

        @JvmStatic
        fun getNullableString(key: String, jsonObj: JSONObject): String? {
            // JSONObject.isNull is true both for JSON null and for a missing key, so an absent key
            // gives null instead of a JSONException.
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
            androidx.compose.foundation.layout.Column(
                androidx.compose.ui.Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) { content() }
        }
    }
}
