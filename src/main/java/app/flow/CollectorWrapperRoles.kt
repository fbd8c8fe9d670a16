/*
 * Adapts a flow's values for a downstream collector. CollectorWrapper is itself a FlowCollector:
 * its emit casts each incoming value to the type its kind expects, converts it and then emits the
 * result to delegate. The kind is fixed at construction, so one wrapper applies the same
 * conversion to every value it receives, and a value of the wrong type fails its cast with
 * ClassCastException. The delegate is called inside emit, so upstream is suspended until the
 * delegate returns. A kind not listed here throws NoWhenBranchMatchedException on the first value.
 */
package app.flow

import app.analytics.events2.ConversionData
import app.flow11.ObsaLinConverter
import app.cache.eviction.PlaybackState
import app.datatypes.Layer
import app.datatypes.Uri2
import app.emit.AssetEntry
import app.functional.Left
import app.functional.Raised as Result
import app.functional.Right
import app.functions.EditorState2
import app.functions.LazyInit
import app.obsalin.ObsaLin
import app.ui4.ColorSchemeHolder
import com.google.android.gms.internal.measurement.Q
import com.landetia.android.app.cutout.proto.CutoutCacheEntries
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.flow.FlowCollector
import music.LoadedState2
import onboarding.config.Answers
import obsalin.ObsaLinFile
import templates.TemplateUtils
import java.util.UUID

// The kinds of the merged CollectorWrapper that are not built (README): each waits on the classes it casts to or
// the library short names it calls. CollectorWrapper.kt keeps the kinds whose classes the app builds, among them 12
// (a list's first element), 15 (the colour schemes app.flow2.MappedFlow kind 7 hands on) and 28 (a playback state).
/**
 * Forwards values to [delegate], filtering or transforming each one according to [kind].
 */
class CollectorWrapper(
    val delegate: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            11 -> {
                // Unwraps the data store state; failed states are rethrown
                val state = value as T1.n0_2
                // Only a T1.d_2 reaches the delegate, and it passes its b. A T1.d0_2 throws its
                // own b, T1.a0_2 and T1.r0_2 throw IllegalStateException, and any other subtype
                // throws NoWhenBranchMatchedException.
                if (state is T1.d0_2) {
                    throw state.b
                }
                if (state !is T1.d_2) {
                    if (state is T1.a0_2 || state is T1.r0_2) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw NoWhenBranchMatchedException()
                }
                delegate.emit(state.b)
            }
            17 -> {
                val runnable = value as java.lang.Runnable
                // The runnable is wrapped in three layers before emission: LazyInit kind 4, then
                // d4.e_2, then EditorState2 kind 17.
                val h = LazyInit(runnable, 4)
                val e = d4.e_2(h)
                val v = EditorState2(e, 17)
                delegate.emit(v)
            }
            18 -> {
                // Converts each stored work record into its work info
                val records = value as List<d4.o_2>
                val collection = ArrayList<U3.F_2>(hk.B_2.p(records, 10))
                for (record in records) {
                    val q = record.q
                    // A record whose q is empty uses U3.h_2.c, so indexing q[0] cannot fail.
                    val h = if (!q.isEmpty()) q[0] else U3.h_2.c
                    val uuid = UUID.fromString(record.a)
                    val p1 = record.p
                    val progressSet = HashSet(p1)
                    val e2 = record.e
                    // A U3.D_2 is built only when e is nonzero; zero leaves d null, which also
                    // makes hasPeriodData false below.
                    val d = if (e2 != 0L) U3.D_2(e2, record.f) else null
                    val e = U3.E_2.ENQUEUED
                    val b1 = record.b
                    val h1 = record.h
                    val d1 = record.d
                    // Z5.a_2.u computes u only for a record whose b equals ENQUEUED; every other
                    // record gets Long.MAX_VALUE.
                    val u: Long = if (b1 == e) {
                        // This branch runs only when b1 == e, so the value is true exactly when h
                        // is positive.
                        val backoffingEnabled = b1 == e && h1 > 0
                        val hasPeriodData = d != null
                        val k = record.k
                        val l = record.l
                        Z5.a_2.u(backoffingEnabled, h1, record.i, record.j, k, l, hasPeriodData, d1, record.f, e2, record.n)
                    } else {
                        Long.MAX_VALUE
                    }
                    val c1 = record.c
                    val g = record.g
                    val m1 = record.m
                    val o1 = record.o
                    collection.add(U3.F_2(uuid, b1, progressSet, c1, h, h1, m1, g, d1, d, u, o1))
                }
                delegate.emit(collection)
            }
            20 -> {
                val layer = value as Layer
                delegate.emit(Q.p(layer, "layer", layer))
            }
            23 -> {
                val iterable = value as PersistentList<ObsaLin>
                val list = ArrayList<Pair<AssetEntry, Uri2>>()
                for (d in iterable) {
                    // Only the first entry in entries order is used, and it is compared with its
                    // baseName plus ".mp4" (final flag false). A file that matches no entry is
                    // dropped from the list.
                    val c = AssetEntry.entries.firstOrNull { kotlin.text.t_2.k(d.name, it.baseName + ".mp4", false) }
                    val pair = if (c != null) Pair(c, Uri2(d.uri)) else null
                    if (pair != null) {
                        list.add(pair)
                    }
                }
                val h = K6.e_2.S(hk.V_2.m(list))
                delegate.emit(h)
            }
            25 -> {
                val q = hk.K_2.N(value as PersistentList<ObsaLinFile>)
                // A null from hk.K_2.N is emitted as null. Otherwise the delegate gets a new
                // ObsaLin with the same name and uri.
                val d = if (q != null) ObsaLin(q.name, q.uri) else null
                delegate.emit(d)
            }
            26 -> {
                val o = Ol.H_2.v(hk.K_2.D(value as PersistentList<ObsaLin>), ObsaLinConverter)
                val f = K6.e_2.V(o)
                delegate.emit(f)
            }
            27 -> {
                val integer = value as Int?
                val count = integer ?: 0
                // A null count is replaced by 0, so null and 0 reach gk.y_2 as the same value.
                delegate.emit(gk.y_2(count))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
