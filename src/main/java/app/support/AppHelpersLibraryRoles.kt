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
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.text.Layout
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import s2.q_2

// Library code of the AppHelpers object, not built (build/left-out.txt, README), which the served libraries run:
// kotlin-reflect's and kotlinx-serialization's descriptor helpers, WorkManager's type converters and migration,
// OkHttp's cookie parser and cache cleanup, Room's schema readers, Compose's selection adjustment.
object AppHelpers {
    /** Returns the class captured by a contextual descriptor, looking through wrapping descriptors. */
    fun unwrapClassDescriptor(d: jm.h_2): Ek.d_2? = when (d) {
        is jm.b_2 -> d.b
        is lm.v0_2 -> unwrapClassDescriptor(d.a)
        else -> null
    }

    /**
     * Registers the class behind a contextual descriptor with the collector.
     */
    fun encodeClassDescriptor(d: jm.h_2, builder: om.a_2) {
        // Only a descriptor that resolves to a class is registered, with an empty argument list;
        // any other descriptor is skipped without error.
        val k_ = unwrapClassDescriptor(d)
        if (k_ != null) builder.a(k_, emptyList<Any?>())
    }

    /**
     * The result depends only on the type: it is checked by K5.l_2.D against an options object
     * built fresh on each call and the constant Cl.Q.b.
     */
    fun isSupportedType(type: Cl.j0_2): Boolean {
        return K5.l_2.D(U3.G_2.C(false, true, Dl.n_2.e, null, null, 24), Cl.c_2.c(type), Cl.Q.b)
    }

    /**
     * Maps stored ints 0 to 5 to network-type constants; any other value, such as -1 or 6, throws
     * IllegalArgumentException naming the value.
     */
    fun toNetworkType(constraint: Int): U3.s_2 {
        return when (constraint) {
            0 -> U3.s_2.NOT_REQUIRED
            1 -> U3.s_2.CONNECTED
            2 -> U3.s_2.UNMETERED
            3 -> U3.s_2.NOT_ROAMING
            4 -> U3.s_2.METERED
            // 5 is accepted only on API 30 and up, so reading it on an older device throws the
            // same exception as an unknown value.
            5 -> if (Build.VERSION.SDK_INT >= 30) U3.s_2.TEMPORARILY_UNMETERED else throw IllegalArgumentException(
                "Could not convert $constraint to NetworkType"
            )
            else -> throw IllegalArgumentException(
                "Could not convert $constraint to NetworkType"
            )
        }
    }

    /**
     * Inverse of toNetworkType: ordinals 0 to 4 map to themselves, which round-trips only while
     * the constants' declaration order matches toNetworkType's numbering; TEMPORARILY_UNMETERED
     * gives 5 on API 30 and up, and anything else throws.
     */
    fun networkTypeToInt(networkType: U3.s_2): Int {
        return when (networkType.ordinal) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> if (Build.VERSION.SDK_INT >= 30 && networkType == U3.s_2.TEMPORARILY_UNMETERED) 5 else throw IllegalArgumentException(
                "Could not convert $networkType to int"
            )
        }
    }

    /**
     * Only two stored values exist: 0 for RUN_AS_NON_EXPEDITED_WORK_REQUEST and 1 for
     * DROP_WORK_REQUEST; any other int throws IllegalArgumentException.
     */
    fun toOutOfQuotaPolicy(out_of_quota_policy: Int): U3.A_2 {
        return when (out_of_quota_policy) {
            0 -> U3.A_2.RUN_AS_NON_EXPEDITED_WORK_REQUEST
            1 -> U3.A_2.DROP_WORK_REQUEST
            else -> throw IllegalArgumentException(
                "Could not convert $out_of_quota_policy to OutOfQuotaPolicy"
            )
        }
    }

    /**
     * 0 reads as EXPONENTIAL and 1 as LINEAR; any other int throws, which callers reading stored
     * rows must expect.
     */
    fun toBackoffPolicy(backoff_policy: Int): U3.a_2 {
        return when (backoff_policy) {
            0 -> U3.a_2.EXPONENTIAL
            1 -> U3.a_2.LINEAR
            else -> throw IllegalArgumentException(
                "Could not convert $backoff_policy to BackoffPolicy"
            )
        }
    }

    /**
     * Stored states 0 to 5 follow the order ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED,
     * CANCELLED; anything else throws IllegalArgumentException.
     */
    fun toState(state: Int): U3.E_2 {
        return when (state) {
            0 -> U3.E_2.ENQUEUED
            1 -> U3.E_2.RUNNING
            2 -> U3.E_2.SUCCEEDED
            3 -> U3.E_2.FAILED
            4 -> U3.E_2.BLOCKED
            5 -> U3.E_2.CANCELLED
            else -> throw IllegalArgumentException(
                "Could not convert $state to State"
            )
        }
    }

    /**
     * Each ordinal maps to itself, so stored ints equal ordinals and toState reverses them only
     * while the constants keep the order used there; an ordinal above 5 throws
     * NoWhenBranchMatchedException, not IllegalArgumentException.
     */
    fun stateToInt(state: U3.E_2): Int {
        return when (state.ordinal) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Runs only while the old database file exists, so once the main file has been renamed away,
     * later calls do nothing. A failed rename is only logged, and the remaining files are still
     * tried.
     */
    fun migrateWorkDatabase(context: Context) {
        val oldDbPath = context.getDatabasePath("androidx.work.workdb")
        if (oldDbPath.exists()) {
            U3.r_2.d().a(V3.n_2.a, "Migrating WorkDatabase to the no-backup directory")
            val oldDatabaseFile = context.getDatabasePath("androidx.work.workdb")
            val newDatabaseFile = File(V3.a_2.a.a(context), "androidx.work.workdb")

            // Move the database file, along with its suffix files.
            val suffixes = V3.n_2.b
            // The map keeps insertion order, so companion files are renamed in the order of the
            // suffix list, with at least 16 slots reserved.
            val capacity = hk.U_2.a(suffixes.size)
            val files = LinkedHashMap<File, File>(if (capacity < 16) 16 else capacity)
            for (fileSuffix in suffixes) {
                files[File(oldDatabaseFile.path + fileSuffix)] = File(newDatabaseFile.path + fileSuffix)
            }
            // Appending the main pair makes it the last rename, after its suffix files; an
            // existing target is overwritten, with a warning logged first.
            for ((key, value) in files + Pair(oldDatabaseFile, newDatabaseFile)) {
                if (key.exists()) {
                    if (value.exists()) {
                        U3.r_2.d().g(V3.n_2.a, "Over-writing contents of $value")
                    }
                    // Use renameTo instead of copying as a robust way to move files.
                    val message = if (key.renameTo(value)) "Migrated " + key + "to " + value
                    else "Renaming $key to $value failed"
                    U3.r_2.d().a(V3.n_2.a, message)
                }
            }
        }
    }

    /**
     * Scans input[0, limit) token by token: wrapIndex skips delimiters to a token start, then
     * finds its end, and each token fills the first still-unset field whose pattern it matches, in
     * the order time, day, month, year. Any missing or out-of-range field throws
     * IllegalArgumentException, which parseCookies catches.
     */
    fun parseCookieDate(limit: Int, input: String): Long {
        var pos = wrapIndex(input, 0, limit, false)
        val matcher = rm.k_2.m.matcher(input)
        var year = -1
        var hour = -1
        var dayOfMonth = -1
        var month = -1
        var minute = -1
        var second = -1
        // A field is tried only while it is still -1, so a second time-like token is tested
        // against the later patterns instead of overwriting the first time.
        while (pos < limit) {
            val end = wrapIndex(input, pos + 1, limit, true)
            matcher.region(pos, end)

            if (hour == -1 && matcher.usePattern(rm.k_2.m).matches()) {
                hour = matcher.group(1).toInt()
                minute = matcher.group(2).toInt()
                second = matcher.group(3).toInt()
            } else if (dayOfMonth == -1 && matcher.usePattern(rm.k_2.l).matches()) {
                dayOfMonth = matcher.group(1).toInt()
            } else if (month == -1 && matcher.usePattern(rm.k_2.k).matches()) {
                val monthString = matcher.group(1).lowercase(Locale.US)
                // The month is where the lower-cased token appears in the month pattern's own
                // text, divided by 4; it is decreased by one later for Calendar's zero-based
                // months.
                month = rm.k_2.k.pattern().indexOf(monthString) / 4
            } else if (year == -1 && matcher.usePattern(rm.k_2.j).matches()) {
                year = matcher.group(1).toInt()
            }

            // Moves past the token's end to the next token start, so the loop ends once no token
            // starts before limit.
            pos = wrapIndex(input, end + 1, limit, false)
        }

        // Convert two-digit years into the correct year.
        if (year in 70..99) year += 1900
        // Checked after the 70..99 branch, so 85 becomes 1985 and 15 becomes 2015, while a year
        // already raised to 1985, or a four-digit year such as 2015, is left unchanged.
        if (year in 0..69) year += 2000

        // Years still below 1601 after the two-digit rule, such as 150, are rejected here.
        require(year >= 1601)
        require(month != -1)
        require(dayOfMonth in 1..31)
        require(hour in 0..23)
        require(minute in 0..59)
        require(second in 0..59)

        // With lenient mode off, reading timeInMillis rejects impossible dates such as 31 February
        // with IllegalArgumentException instead of rolling them into March.
        return GregorianCalendar(sm.b_2.d).apply {
            isLenient = false
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, second)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    /**
     * Builds one cookie for each Set-Cookie value: the name=value pair before the first ';', then
     * attributes split on ';' and '='. Values with no '=', an empty name, or a name or value for
     * which sm.b_2.m returns a position other than -1 are skipped rather than thrown.
     */
    fun parseCookies(url: rm.p_2, headers: rm.n_2): List<rm.k_2> {
        val cookieStrings = headers.o("Set-Cookie")
        var cookies: MutableList<rm.k_2>? = null
        for (i in 0 until cookieStrings.size) {
            val setCookie = cookieStrings[i]
            // The clock is read for each header, so max-age counts from the moment that header is
            // parsed.
            val currentTimeMillis = System.currentTimeMillis()
            val cookiePairEnd = sm.b_2.g(setCookie, ';', 0, 0, 6)
            val pairEqualsSign = sm.b_2.g(setCookie, '=', 0, cookiePairEnd, 2)
            if (pairEqualsSign == cookiePairEnd) continue
            val cookieName = sm.b_2.y(0, pairEqualsSign, setCookie)
            if (cookieName.isEmpty() || sm.b_2.m(cookieName) != -1) continue
            val cookieValue = sm.b_2.y(pairEqualsSign + 1, cookiePairEnd, setCookie)
            if (sm.b_2.m(cookieValue) != -1) continue

            // These defaults describe a session cookie: MAX_DATE expiry, not persistent, and
            // host-only until a valid domain attribute arrives; deltaSeconds -1 marks that no
            // max-age was seen.
            var expiresAt = MAX_DATE
            var deltaSeconds = -1L
            var domain: String? = null
            var path: String? = null
            var secureOnly = false
            var httpOnly = false
            var hostOnly = true
            var persistent = false

            val length = setCookie.length
            var pos = cookiePairEnd + 1
            while (pos < length) {
                val attributePairEnd = sm.b_2.f(setCookie, pos, length, ';')
                val attributeEqualsSign = sm.b_2.f(setCookie, pos, attributePairEnd, '=')
                val attributeName = sm.b_2.y(pos, attributeEqualsSign, setCookie)
                val attributeValue = if (attributeEqualsSign < attributePairEnd) {
                    sm.b_2.y(attributeEqualsSign + 1, attributePairEnd, setCookie)
                } else ""

                // An unreadable expires value is ignored; a valid max-age replaces expiresAt
                // below, whatever the order of the two attributes.
                if (attributeName.equals("expires", ignoreCase = true)) {
                    try {
                        expiresAt = parseCookieDate(attributeValue.length, attributeValue)
                        persistent = true
                    } catch (e: IllegalArgumentException) {
                        // Ignore this attribute, it isn't recognizable as a date.
                    }
                } else if (attributeName.equals("max-age", ignoreCase = true)) {
                    try {
                        deltaSeconds = try {
                            val rawDeltaSeconds = attributeValue.toLong()
                            // Zero or negative max-age, such as 0 or -5, becomes Long.MIN_VALUE,
                            // the marker that later sets expiresAt to Long.MIN_VALUE so the cookie
                            // is already expired.
                            if (rawDeltaSeconds <= 0L) Long.MIN_VALUE else rawDeltaSeconds
                        } catch (e: NumberFormatException) {
                            // Out-of-range values are clamped, anything else is rejected.
                            if (!Regex("-?\\d+").c(attributeValue)) {
                                throw e
                            }
                            // Digit strings too long for a Long clamp to Long.MAX_VALUE, or to
                            // Long.MIN_VALUE with a leading minus; other text is rethrown above
                            // and dropped by the outer catch.
                            if (attributeValue.startsWith("-")) Long.MIN_VALUE else Long.MAX_VALUE
                        }
                        persistent = true
                    } catch (e: NumberFormatException) {
                        // Ignore this attribute, it isn't recognizable as a number.
                    }
                } else if (attributeName.equals("domain", ignoreCase = true)) {
                    try {
                        // A trailing dot rejects the attribute; a leading dot is removed, then
                        // K6.e_2.Q must return a non-null canonical form, or the attribute is
                        // ignored and the cookie stays host-only.
                        require(!attributeValue.endsWith("."))
                        val canonicalDomain = K6.e_2.Q(attributeValue.removePrefix("."))
                            ?: throw IllegalArgumentException()
                        domain = canonicalDomain
                        hostOnly = false
                    } catch (_: IllegalArgumentException) {
                        // Invalid domain!
                    }
                } else if (attributeName.equals("path", ignoreCase = true)) {
                    // Any value is kept for now; one not starting with '/' is replaced by the
                    // default path below.
                    path = attributeValue
                } else if (attributeName.equals("secure", ignoreCase = true)) {
                    secureOnly = true
                } else if (attributeName.equals("httponly", ignoreCase = true)) {
                    httpOnly = true
                }
                pos = attributePairEnd + 1
            }

            if (deltaSeconds == Long.MIN_VALUE) {
                expiresAt = Long.MIN_VALUE
            } else if (deltaSeconds != -1L) {
                // Seconds above Long.MAX_VALUE / 1000 become Long.MAX_VALUE milliseconds instead
                // of overflowing the multiplication. Example: 3600 gives now plus 3,600,000 ms,
                // while a sum that wraps below now or passes MAX_DATE is capped at MAX_DATE.
                val deltaMilliseconds = if (deltaSeconds <= Long.MAX_VALUE / 1000) deltaSeconds * 1000 else Long.MAX_VALUE
                val candidate = currentTimeMillis + deltaMilliseconds
                // handle overflow
                expiresAt = if (candidate >= currentTimeMillis && candidate <= MAX_DATE) candidate else MAX_DATE
            }

            // With no domain attribute the cookie binds to the URL host. Otherwise the host must
            // equal the domain or end with it right after a dot: host a.b.c accepts domain b.c,
            // but host ab.c rejects it because the preceding character is 'a'.
            val urlHost = url.d
            if (domain == null) {
                domain = urlHost
            } else if (urlHost != domain) {
                if (!urlHost.endsWith(domain) ||
                    urlHost[urlHost.length - domain.length - 1] != '.'
                ) continue
                if (sm.b_2.e.c(urlHost)) continue
            }

            // A domain shorter than the host came from the attribute; such a cookie is dropped
            // unless PublicSuffixDatabase.g.a returns non-null for that domain.
            if (urlHost.length != domain.length && PublicSuffixDatabase.g.a(domain) == null) continue

            if (path == null ||
                !path.startsWith("/")
            ) {
                // When lastSlash is 0 the path falls back to '/'; otherwise it is the URL path cut
                // before index lastSlash.
                val urlPath = url.b()
                val lastSlash = kotlin.text.y_2.G(urlPath, '/', 0, 6)
                path = if (lastSlash != 0) urlPath.substring(0, lastSlash) else "/"
            }

            val newCookie = rm.k_2(
                cookieName, cookieValue, expiresAt,
                domain, path, secureOnly, httpOnly, persistent, hostOnly
            )
            if (cookies == null) cookies = ArrayList()
            cookies.add(newCookie)
        }

        // Callers get a read-only list; with no accepted cookie they get emptyList() and no
        // ArrayList is allocated.
        return if (cookies != null) Collections.unmodifiableList(cookies) else emptyList()
    }

    /**
     * Reads every remaining row from the cursor's current position, looking columns up by name
     * once before the loop; the cursor is neither rewound nor closed here, so the caller owns it.
     */
    fun readForeignKeys(cursor: Cursor): List<J3.c_2> {
        val idColumnIndex = cursor.getColumnIndex("id")
        val seqColumnIndex = cursor.getColumnIndex("seq")
        val fromColumnIndex = cursor.getColumnIndex("from")
        val toColumnIndex = cursor.getColumnIndex("to")
        val builder = hk.z_2.b()
        while (cursor.moveToNext()) {
            val id = cursor.getInt(idColumnIndex)
            val seq = cursor.getInt(seqColumnIndex)
            val from = cursor.getString(fromColumnIndex)
            val to = cursor.getString(toColumnIndex)
            builder.add(J3.c_2(id, seq, from, to))
        }
        return hk.K_2.l0(hk.z_2.a(builder))
    }

    fun readIndex(database: M3.b_2, name: String, unique: Boolean): J3.d_2? {
        val cursor = database.U("PRAGMA index_xinfo(`$name`)")
        cursor.use {
            val seqnoColumnIndex = it.getColumnIndex("seqno")
            val cidColumnIndex = it.getColumnIndex("cid")
            val nameColumnIndex = it.getColumnIndex("name")
            val descColumnIndex = it.getColumnIndex("desc")
            if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
                return null
            }
            // Keying both maps by seqno returns columns and orders in index position order even if
            // rows arrive out of order, and keeps the two lists aligned.
            val columnsMap = TreeMap<Int, String>()
            val ordersMap = TreeMap<Int, String>()
            while (it.moveToNext()) {
                // Skip rows that describe the rowid.
                if (it.getInt(cidColumnIndex) < 0) {
                    continue
                }
                val seq = it.getInt(seqnoColumnIndex)
                val columnName = it.getString(nameColumnIndex)
                // Any positive desc value counts as DESC; 0 counts as ASC.
                val order = if (it.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                columnsMap[seq] = columnName
                ordersMap[seq] = order
            }
            val columns = hk.K_2.r0(columnsMap.values)
            val orders = hk.K_2.r0(ordersMap.values)
            return J3.d_2(name, unique, columns, orders)
        }
    }

    /**
     * Returns the receiver itself when its current annotations are the very same object, compared
     * by identity, not equality. Otherwise the old annotation attribute is removed, and a new one
     * is added only when newAnnotations is non-empty and its slot is free, so passing empty
     * annotations strips them.
     */
    fun Cl.N_2.withAnnotations(newAnnotations: Ok.h_2): Cl.N_2 {
        if (Cl.l_2.a(this) === newAnnotations) return this

        var attributes = this
        val oldAttribute = Cl.l_2.b.getValue(attributes, Cl.l_2.a[0]) as Cl.k_2?
        if (oldAttribute != null) {
            attributes = if (!attributes.isEmpty()) {
                val filteredAttributes = ArrayList<Any?>()
                for (attribute in attributes.e) {
                    if (attribute != oldAttribute) {
                        filteredAttributes.add(attribute)
                    }
                }
                // A new set is built only when something was actually removed; otherwise the same
                // object is kept.
                if (filteredAttributes.size != attributes.e.e()) A2.u_2.r(filteredAttributes) else attributes
            } else {
                attributes
            }
        }

        if (!newAnnotations.iterator().hasNext() && newAnnotations.isEmpty()) {
            return attributes
        }

        val newAttribute = Cl.k_2(newAnnotations)
        val kClass = Cl.k_2.b()
        val key = kClass.b()!!
        // If the slot at this index is already occupied, attributes is returned without the new
        // annotations.
        val index = Cl.N_2.L.y(key)
        if (attributes.e[index] == null) {
            attributes = if (attributes.isEmpty()) {
                Cl.N_2(hk.z_2.c(newAttribute))
            } else {
                A2.u_2.r(hk.K_2.d0(newAttribute, hk.K_2.r0(attributes)))
            }
        }

        return attributes
    }

    /**
     * Empty annotations map to the shared Cl.N_2.M instance; any others produce a new set holding
     * one attribute that wraps them.
     */
    fun toTypeAttributes(annotations: Ok.h_2): Cl.N_2 {
        return if (annotations.isEmpty()) {
            Cl.N_2.M
        } else {
            A2.u_2.r(hk.z_2.c(Cl.k_2(annotations)))
        }
    }

    /**
     * The same crossed flag goes into both resolveAnchor calls and the result, so start and end
     * always read opposite halves of their packed ranges.
     */
    fun adjustSelection(layout: B6.y_2, adjustment: N.j): N.n_2 {
        val crossed = layout.c() == 1
        val info = layout.N as G3.n_2
        return N.n_2(
            resolveAnchor(info, crossed, true, adjustment),
            resolveAnchor(info, crossed, false, adjustment),
            crossed
        )
    }

    /**
     * Returns the anchor unchanged when the current offset equals info.d. The fallback from N.p_2
     * is taken when anchor.c is not 1 or the handle changed lines. On the same line, if there is
     * no previous offset (-1) or the move runs against movingForward, the fallback is used only
     * when the anchor sits on either end of its word range; every other case takes info.b at the
     * current offset.
     */
    fun updateSelectionAnchor(layout: B6.y_2, info: G3.n_2, anchor: N.m_2): N.m_2 {
        var result = anchor
        val isStartHandle = layout.L
        val rawEndOffset = info.c
        val rawStartOffset = info.b
        val currentOffset = if (isStartHandle) rawStartOffset else rawEndOffset
        val mode = gk.m_2.NONE
        val currentLine = gk.l_2.a(mode, Hk.s_2(currentOffset, 1, info))
        val otherOffset = if (isStartHandle) rawEndOffset else rawStartOffset
        val fallback = gk.l_2.a(mode, N.p_2(info, currentOffset, otherOffset, layout, currentLine))
        if (1L != anchor.c) {
            result = fallback.value as N.m_2
        } else {
            val previousOffset = info.d
            if (currentOffset != previousOffset) {
                val textLayout = info.e as N0.H_2
                val previousLine = textLayout.f(previousOffset)
                if ((currentLine.value as Number).toInt() != previousLine) {
                    result = fallback.value as N.m_2
                } else {
                    val anchorOffset = anchor.b
                    val wordBoundary = textLayout.l(anchorOffset)
                    // The flag flips when the raw start lies after the raw end: a start handle
                    // with start 10 and end 4 gives true xor true, which is false.
                    val movingForward = isStartHandle xor (rawStartOffset > rawEndOffset)
                    if (previousOffset == -1 || currentOffset != previousOffset &&
                        (if (movingForward) currentOffset < previousOffset else currentOffset > previousOffset)
                    ) {
                        // wordBoundary packs two offsets into one Long, in the high and the low 32
                        // bits, and the anchor offset is compared with both.
                        result = if (anchorOffset != (wordBoundary shr 32).toInt() &&
                            anchorOffset != (wordBoundary and 0xffffffffL).toInt()
                        ) {
                            info.b(currentOffset)
                        } else {
                            fallback.value as N.m_2
                        }
                    } else {
                        result = info.b(currentOffset)
                    }
                }
            }
        }
        return result
    }

    /**
     * range packs two offsets into a Long, and crossed xor isStart picks the high half. Example:
     * 0x0000000500000009 gives 5 for an uncrossed start and 9 for an uncrossed end; crossed swaps
     * them.
     */
    fun resolveAnchor(info: G3.n_2, crossed: Boolean, isStart: Boolean, adjustment: N.j): N.m_2 {
        val range = adjustment.a(if (isStart) info.b else info.c, info)
        val offset = if (crossed xor isStart) range shr 32 else range and 0xffffffffL
        return info.b(offset.toInt())
    }

    /**
     * Keeps the anchor's selectable id and replaces its offset and its direction, which is read
     * from the text layout at the new offset.
     */
    fun anchorAt(anchor: N.m_2, info: G3.n_2, offset: Int): N.m_2 {
        val direction = (info.e as N0.H_2).a(offset)
        val selectableId = anchor.c
        return N.m_2(direction, offset, selectableId)
    }

    /**
     * The format is an int count, then a UTF string and a boolean for each trigger, read back in
     * the same order by deserializeTriggers; an empty set is stored as zero bytes, not as a stream
     * with count 0.
     */
    fun serializeTriggers(triggers: Set<U3.d_2>): ByteArray {
        if (triggers.isEmpty()) {
            return ByteArray(0)
        }
        val outputStream = ByteArrayOutputStream()
        outputStream.use {
            // Closing the object stream flushes it, so toByteArray below sees all of the data only
            // after both use blocks end.
            ObjectOutputStream(outputStream).use { objectOutputStream ->
                objectOutputStream.writeInt(triggers.size)
                for (trigger in triggers) {
                    objectOutputStream.writeUTF(trigger.a.toString())
                    objectOutputStream.writeBoolean(trigger.b)
                }
            }
        }
        return outputStream.toByteArray()
    }

    /**
     * Zero bytes yields an empty set without opening a stream. An IOException, such as from a
     * truncated blob, is printed, and the triggers read before it are still returned in insertion
     * order.
     */
    fun deserializeTriggers(bytes: ByteArray): LinkedHashSet<U3.d_2> {
        val triggers = LinkedHashSet<U3.d_2>()
        if (bytes.isEmpty()) {
            return triggers
        }
        ByteArrayInputStream(bytes).use { inputStream ->
            try {
                ObjectInputStream(inputStream).use { objectInputStream ->
                    repeat(objectInputStream.readInt()) {
                        val uri = Uri.parse(objectInputStream.readUTF())
                        val flag = objectInputStream.readBoolean()
                        // The constructor takes the flag first and the Uri second, the reverse of
                        // the order in which they were written.
                        triggers.add(U3.d_2(flag, uri))
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return triggers
    }

    /**
     * Deletes every child of directory, recursing into those H5.i_2.q reports as directories
     * before deleting them, and leaves the directory itself; a missing directory returns quietly.
     */
    fun deleteContents(fileSystem: Fm.r_2, directory: Fm.C_2) {
        val children = try {
            fileSystem.e(directory)
        } catch (e: FileNotFoundException) {
            return
        }
        var exception: IOException? = null
        for (child in children) {
            try {
                if (H5.i_2.q(fileSystem, child).b) {
                    deleteContents(fileSystem, child)
                }
                fileSystem.b(child)
            } catch (e: IOException) {
                // Failures do not stop the loop: only the first IOException is kept and thrown
                // after all children have been tried, and later ones are dropped.
                if (exception == null) {
                    exception = e
                }
            }
        }
        if (exception != null) {
            throw exception
        }
    }
}
