/*
 * Passes each collected value to a downstream collector, and the constructor's kind number fixes
 * how each value is treated. Depending on kind, emit either drops the value, forwards it
 * unchanged, or forwards a value derived from it. The wrapper holds no state beyond its two
 * constructor fields, so values are handled independently and in arrival order. Kinds in the else
 * branch forward only ConversionData instances.
 */
package app.flow

import app.cache.eviction.PlaybackState
import app.functional.Left
import app.ui4.ColorSchemeHolder

import app.analytics.events2.ConversionData
import app.functional.Raised as Result
import app.functional.Right
import app.datatypes.Uri2
import app.obsalin.ObsaLin
import com.landetia.android.app.cutout.proto.CutoutCacheEntries
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.flow.FlowCollector
import music.LoadedState2
import onboarding.config.Answers

/**
 * Forwards values to [delegate], filtering or transforming each one according to [kind].
 *
 * Built here: the kinds whose classes the app builds (among them 24, the onboarding answers as a
 * map, that `MappedFlow(.., 15)` hands on). The merged class's other kinds stand in
 * CollectorWrapperRoles.kt, which is not built (README).
 */
class CollectorWrapper(
    val delegate: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Maps the number to a Boolean rather than filtering: 0 emits true and 3 emits
                // false, so every input produces one output.
                val b1 = (value as Number).toInt() == 0
                delegate.emit(b1)
            }
            1 -> {
                if ((value as Number).toInt() == 0) {
                    delegate.emit(value)
                }
            }
            2 -> {
                // A non-empty PersistentList is forwarded unchanged; an empty one is dropped.
                if (!(value as PersistentList<*>).isEmpty()) {
                    delegate.emit(value)
                }
            }
            3 -> {
                // Kinds 3, 4 and 6 behave identically: only true passes; false is swallowed.
                if (value as Boolean) {
                    delegate.emit(value)
                }
            }
            4 -> {
                if (value as Boolean) {
                    delegate.emit(value)
                }
            }
            5 -> {
                val entriesList = (value as CutoutCacheEntries).entriesList
                // The proto's entries are emitted as a persistent list instead of the proto
                // itself.
                val c = entriesList.toPersistentList()
                delegate.emit(c)
            }
            6 -> {
                if (value as Boolean) {
                    delegate.emit(value)
                }
            }
            7 -> {
                // The number is narrowed to Float before widening, so a Double input loses
                // precision first; 0.005 passes, while 0.01 and anything larger are dropped.
                if ((value as Number).toFloat().toDouble() < 0.01) {
                    delegate.emit(value)
                }
            }
            8 -> {
                val c = value as Result<*>
                // The original Result is forwarded only when it is a Right; a Left emits nothing.
                if (c is Right<*>) {
                    delegate.emit(value)
                }
            }
            9 -> {
                // Unlike kind 8, this emits the value obtained from getOrNull, not the wrapper,
                // and skips the emit whenever that call returns null.
                val o2 = (value as Result<*>).getOrNull()
                if (o2 != null) {
                    delegate.emit(o2)
                }
            }
            10 -> {
                val b1 = (value as ObsaLin).uri
                // Emits a new Uri2 built from the uri, replacing the ObsaLin.
                delegate.emit(Uri2(b1))
            }
            13 -> {
                if ((value as Number).toInt() == 10) {
                    delegate.emit(value)
                }
            }
            14 -> {
                if ((value as Number).toInt() > 0) {
                    delegate.emit(value)
                }
            }
            16 -> {
                // Uses an is check instead of a cast, so values of other types are dropped
                // silently rather than throwing.
                if (value is LoadedState2) {
                    delegate.emit(value)
                }
            }
            21 -> {
                if (!(value as Boolean)) {
                    delegate.emit(value)
                }
            }
            22 -> {
                if ((value as Number).toInt() == 0) {
                    delegate.emit(value)
                }
            }
            24 -> {
                // A nullable cast, so a null value reaches the empty-map fallback instead of
                // failing.
                val b = value as Answers?
                val a1 = b?.answers as List<Pair<Any?, Any?>>?
                // If answers or their items are null, an empty map is emitted instead of theirs.
                val h = if (b != null && a1 != null) {
                    a1.toMap()
                } else {
                    emptyMap()
                }
                delegate.emit(h)
            }
            19 -> {
                if (!(value as Boolean)) {
                    delegate.emit(value)
                }
            }

            // The kinds not built yet (CollectorWrapperRoles.kt) throw until their callers come in.
            11, 17, 18, 20, 23, 25, 26, 27 -> throw NoWhenBranchMatchedException()
            12 -> {
                val list = value as List<*>
                // Forwards only the list's first element; an empty list or a null first element
                // emits nothing.
                val o2 = list.firstOrNull()
                if (o2 != null) {
                    delegate.emit(o2)
                }
            }
            15 -> {
                if (value is ColorSchemeHolder) {
                    delegate.emit(value)
                }
            }
            28 -> {
                val ordinal = (value as PlaybackState).ordinal
                // Only ordinals 4 and 6 produce Right and 5 produces Left; every other state is
                // dropped, for example ordinal 2 yields null and no emit.
                val c: Result<Unit>? = when (ordinal) {
                    4 -> Right(Unit)
                    5 -> Left(Unit)
                    6 -> Right(Unit)
                    else -> null
                }
                if (c != null) {
                    delegate.emit(c)
                }
            }
            else -> {
                // Reached for any kind not matched above, such as 29 or a negative number.
                if (value is ConversionData) {
                    delegate.emit(value)
                }
            }
        }
    }
}
