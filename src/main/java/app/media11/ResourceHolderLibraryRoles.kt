@file:Suppress("UNCHECKED_CAST")

package app.media11

import analytics.AmplitudeConfiguration
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import callbacks.IgnoringCallback
import canvas.DrawingCanvas
import checks.Checks
import com.google.android.gms.internal.play_billing.C_2
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import copying.CopyHelpers
import decay.DecayDefaults
import decay.DecaySpec
import descriptors.ClassNode
import descriptors.FragmentProvider
import descriptors.PackageFragmentNode
import deserialization.MetadataPackageFragment
import drawing.DrawingContext
import encoders.SessionEventEncoder
import eventing.EventPriority
import eventing.PayloadEncoding
import eventing.TransportEvent
import eventing.TransportFactoryApi
import finders.ClassDataLookup
import finders.ClassDataRecord
import flags.FlagSetBuilder
import flows.MappedFlow
import formats.FormatBuilder
import formats.MimeTypeUtil
import formats.TrackFormat
import geometry.OffsetBits
import geometry.SizeBits
import helpers.Helpers
import inject.LazyProvider
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.Socket
import java.net.URL
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javafragments.JavaPackageFragment
import javaload.JavaFragmentProvider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.future.b_2
import lists.EmptyItems
import lists.ListHelpers
import logging.Logger
import lookup.LookupSource
import messages.RecordMessage
import motion.FloatMotionSpec
import motion.FloatMotions
import motion.MotionVector
import motion.SpringMotionSpec
import motion.VectorMotionSpec
import names.ClassIdentifier
import net.ConnectionRegistry
import net.SocketConnection
import netutil.NamedThreadFactory
import netutil.NetUtils
import outcomes.Outcome
import persistence.RecordDataStore
import pointer.PointerChangeData
import pointer.PointerSample
import pointer.PointerSnapshot
import pointerevents.ProcessedPointerEvent
import positions.PositionMapper
import rawinput.RawPointerEvent
import readers.ResultCapture
import records.StoredRecord
import reflectjava.ReflectedJavaClass
import sessions.SessionEventData
import sizing.SizePacker
import sparse.LongKeyedMap
import springs.ThresholdSpringMotions
import store.TypedStore
import app.support.AppUtils
import support.ByteReader
import tasks.TaskScheduler
import app.templates.UpsertTemplateInfo
import app.templates.UpsertTemplateInfos
import templates.templateLoadInfoStore
import text.CharsetConstants
import trackui.TrackNameSource
import transport.AmplitudeConnection
import ts.ElementaryStreamInfo
import units.DensityScale
import vectorspec.FloatVectorMotionSpec
import zones.AmplitudeRegion

/**
 * Not built (build/left-out.txt; README): ResourceHolder's library roles, which the served libraries run
 * (Compose's draw transform and spring specs, OkHttp's connection pool, media3's track names, kotlin-reflect's
 * class lookups, ...), and kind 2 over a RecordDataStore, which no file defines (ResourceHolder.kt builds kind
 * 2 over UserTemplatesStore).
 */
class ResourceHolder : VectorMotionSpec, FloatMotions, TrackNameSource, ClassDataLookup {
    val kind: Int
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Moving the origin to the pivot, rotating, and moving it back turns the drawing about the
     * pivot rather than the canvas origin. The three steps must stay in this order.
     */
    fun rotate(degrees: Float, pivot: Long) {
        val canvas: DrawingCanvas = (target as DrawingContext).canvas()
        canvas.translate(OffsetBits.x(pivot), OffsetBits.y(pivot))
        canvas.rotate(degrees)
        canvas.translate(-OffsetBits.x(pivot), -OffsetBits.y(pivot))
    }

    /**
     * Scaling is about the pivot. With a factor of 2 about (10, 10), the point (10, 10) stays put
     * and (20, 10) moves to (30, 10).
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas: DrawingCanvas = (target as DrawingContext).canvas()
        canvas.translate(OffsetBits.x(pivot), OffsetBits.y(pivot))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-OffsetBits.x(pivot), -OffsetBits.y(pivot))
    }

    fun translate(left: Float, top: Float) {
        (target as DrawingContext).canvas().translate(left, top)
    }

    /**
     * A rejected insert is reported to the logger, not thrown, so the caller is not told of the
     * failure.
     */
    suspend fun insertRecord(record: StoredRecord) {
        val prepared = Helpers.rebuild(record.content(), b_2(record, 11)) as StoredRecord
        val inserted = (target as RecordDataStore).insert(prepared) as Boolean
        if (!inserted) {
            Logger.report(null, RecordMessage(record, 9), 3)
        }
    }

    /**
     * The result stays Outcome.DEFAULT unless the read writes through the capture.
     */
    suspend fun readRecords(function: Function1<Any?, Any?>): Any? {
        val result = Ref.ObjectRef<Any?>()
        result.element = Outcome.DEFAULT
        val capture = ResultCapture(12, function, result)
        (target as RecordDataStore).read(capture)
        return result.element
    }

    @Throws(IOException::class)
    fun openConnection(): AmplitudeConnection {
        val configuration = target as AmplitudeConfiguration
        val serverUrl = configuration.serverUrl
        val url: String
        if (serverUrl != null && serverUrl.length != 0) {
            url = configuration.serverUrl!!
        } else if (configuration.serverZone == AmplitudeRegion.EU) {
            if (configuration.useBatch) {
                url = "https://api.eu.amplitude.com/batch"
            } else {
                url = "https://api.eu.amplitude.com/2/httpapi"
            }
        } else if (configuration.useBatch) {
            url = "https://api2.amplitude.com/batch"
        } else {
            url = "https://api2.amplitude.com/2/httpapi"
        }
        val parsedUrl: URL
        try {
            parsedUrl = URL(url)
        } catch (e: MalformedURLException) {
            // A malformed URL is rethrown as an IOException, so callers handle a single exception
            // type.
            throw IOException("Attempted to use malformed url: " + url, e)
        }
        val connection = parsedUrl.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.setRequestProperty("Accept", "application/json")
        // doOutput must be set before the output stream is requested. Requesting that stream opens
        // the connection and can throw IOException.
        connection.doOutput = true
        connection.doInput = true
        connection.connectTimeout = 15000
        connection.readTimeout = 201000
        val outputStream = connection.outputStream
        return AmplitudeConnection(connection, outputStream, this)
    }

    override fun isInfinite(): Boolean {
        return false
    }

    override fun durationNanos(initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): Long {
        return (target as FloatVectorMotionSpec).durationNanos(initialValue, targetValue, initialVelocity)
    }

    fun addIf(flag: Int, condition: Boolean) {
        val builder = target as FlagSetBuilder
        if (condition) {
            builder.add(flag)
        }
    }

    override fun endVelocity(initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): MotionVector {
        return (target as FloatVectorMotionSpec).endVelocity(initialValue, targetValue, initialVelocity)
    }

    /**
     * An empty language or "und" gives no language part. On SDK 21 and above the tag is parsed
     * with forLanguageTag, so a tag such as "pt-BR" is read as language and region.
     */
    fun languageName(format: TrackFormat): String {
        val language = format.language
        val empty = TextUtils.isEmpty(language)
        var displayName: String
        if (!empty && "und" != language) {
            val sdkInt = AppUtils.sdkInt
            val locale = if (sdkInt >= 21) Locale.forLanguageTag(language) else Locale(language)
            val displayLocale: Locale
            if (sdkInt >= 24) {
                displayLocale = Locale.getDefault(Locale.Category.DISPLAY)
            } else {
                displayLocale = Locale.getDefault()
            }
            displayName = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Capitalize the first code point in the display locale.
                    val offsetByCodePoints = displayName.offsetByCodePoints(0, 1)
                    displayName = displayName.substring(0, offsetByCodePoints).uppercase(displayLocale) +
                        displayName.substring(offsetByCodePoints)
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                displayName = ""
            }
        } else {
            displayName = ""
        }
        // The label is used only when both the language part and the role part are empty.
        var name = joinWithSeparator(displayName, roleName(format))
        if (TextUtils.isEmpty(name)) {
            val label = format.label
            name = if (!TextUtils.isEmpty(label)) label else ""
        }
        return name
    }

    override fun valueAtNanos(playTimeNanos: Long, initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): MotionVector {
        return (target as FloatVectorMotionSpec).valueAtNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Every index gets the same spec. Kind 11 holds a SpringMotionSpec, and the others hold a
     * FloatMotionSpec.
     */
    override fun get(index: Int): FloatMotionSpec {
        return when (kind) {
            11 -> target as SpringMotionSpec
            else -> target as FloatMotionSpec
        }
    }

    /**
     * Flags are tested in a fixed order, so the joined result always lists alternate,
     * supplementary, commentary and then closed captions. The 0x440 mask adds the closed captions
     * label if either of its bits is set.
     */
    fun roleName(format: TrackFormat): String {
        val resources = target as Resources
        var role: String
        if ((format.roleFlags and 2) != 0) {
            role = resources.getString(R.string.exo_track_role_alternate)
        } else {
            role = ""
        }
        val flags = format.roleFlags
        if ((flags and 4) != 0) {
            role = joinWithSeparator(role, resources.getString(R.string.exo_track_role_supplementary))
        }
        if ((flags and 8) != 0) {
            role = joinWithSeparator(role, resources.getString(R.string.exo_track_role_commentary))
        }
        return if ((flags and 0x440) != 0) joinWithSeparator(role, resources.getString(R.string.exo_track_role_closed_captions)) else role
    }

    /**
     * The first metadata fragment holding data for the class wins. Null means no fragment had it.
     */
    override fun findClassData(classId: ClassIdentifier): ClassDataRecord? {
        val packageName = classId.packageName()
        for (fragment in Helpers.packageFragments(target as FragmentProvider, packageName) as ArrayList<PackageFragmentNode>) {
            if (fragment is MetadataPackageFragment) {
                val classData = fragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    suspend fun deleteRecord(id: UUID) {
        val deleted = (target as RecordDataStore).delete(id) as Boolean
        if (!deleted) {
            Logger.report(null, RecordMessage(id, 8), 3)
        }
    }

    override fun velocityAtNanos(playTimeNanos: Long, initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): MotionVector {
        return (target as FloatVectorMotionSpec).velocityAtNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Only connections with no calls are evicted. They are marked for no new exchanges while their
     * lock is held, so no new exchange is started on them. The socket is closed after the lock is
     * released. Removal goes through the iterator so the collection is not changed under the loop.
     */
    fun evictAll() {
        val pool = target as ConnectionRegistry
        val iterator = pool.connections.iterator()
        while (iterator.hasNext()) {
            val connection: SocketConnection = iterator.next()
            val socket: Socket? = synchronized(connection) {
                if (connection.calls.isEmpty()) {
                    iterator.remove()
                    connection.noNewExchanges = true
                    connection.socket!!
                } else {
                    null
                }
            }
            if (socket == null) {
                continue
            }
            NetUtils.closeQuietly(socket)
        }
        // The cleanup queue is cancelled only when no connection is left. Busy connections keep it
        // running.
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll()
        }
    }

    suspend fun allRecords(): List<*> {
        val records = (target as RecordDataStore).all()
        return CopyHelpers.toList(records as Iterable<*>)
    }

    /**
     * The descriptor loop reads a tag byte and a length byte, then always jumps to the end of that
     * descriptor's body. Other tags are skipped this way, and so are bytes a caption descriptor
     * leaves unread. If no caption descriptor appears, the list held in target is returned. If
     * several appear, the last one replaces the earlier results.
     */
    fun closedCaptionFormats(info: ElementaryStreamInfo): List<*> {
        val reader = ByteReader(info.descriptorBytes as ByteArray)
        var formats: List<*> = target as List<*>
        while (reader.bytesLeft() > 0) {
            val tag = reader.readUnsignedByte()
            val length = reader.readUnsignedByte()
            val nextPosition = reader.position + length
            // Caption service descriptor.
            if (tag == 134) {
                val captionFormats = ArrayList<TrackFormat>()
                formats = captionFormats
                // Only the low five bits give the service count, so 0 to 31 services follow. Each
                // service takes six bytes: a three-byte language, a flags byte, a display flags
                // byte and one skipped byte.
                val serviceCount = reader.readUnsignedByte() and 0x1f
                for (i in 0 until serviceCount) {
                    val language = reader.readString(3, CharsetConstants.utf8)
                    val serviceFlags = reader.readUnsignedByte()
                    val isDigital = (serviceFlags and 0x80) != 0
                    val accessibilityChannel: Int
                    val mimeType: String
                    if (isDigital) {
                        accessibilityChannel = serviceFlags and 0x3f
                        mimeType = "application/cea-708"
                    } else {
                        mimeType = "application/cea-608"
                        accessibilityChannel = 1
                    }
                    val displayFlags = reader.readUnsignedByte().toByte()
                    reader.skipBytes(1)
                    // Digital services carry a one-byte initialization entry, 1 if bit 0x40 of the
                    // display flags is set and 0 otherwise. Other services carry none and always
                    // use channel 1.
                    val initializationData = if (isDigital) {
                        Collections.singletonList(if ((displayFlags.toInt() and 0x40) != 0) byteArrayOf(1) else byteArrayOf(0))
                    } else {
                        null
                    }
                    val builder = FormatBuilder()
                    builder.sampleMimeType = MimeTypeUtil.normalize(mimeType)
                    builder.language = language
                    builder.accessibilityChannel = accessibilityChannel
                    builder.initializationData = initializationData
                    captionFormats.add(TrackFormat(builder))
                }
            }
            reader.setPosition(nextPosition)
        }
        return formats
    }

    /**
     * Null means the key is absent, which is kept distinct from an explicit false.
     */
    fun sessionsEnabled(): Boolean? {
        val bundle = target as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) bundle.getBoolean("firebase_sessions_enabled") else null
    }

    /**
     * When the MIME type gives no track type, it is inferred in this order: any video codec gives
     * 2, then any audio codec gives 1. Otherwise a width or height gives 2, a channel count or
     * sample rate gives 1, and if none of these is set it stays -1. A codecs string listing both a
     * video and an audio codec counts as video.
     */
    fun trackName(format: TrackFormat): String {
        var trackType = MimeTypeUtil.trackType(format.sampleMimeType)
        val channelCount = format.channelCount
        val height = format.height
        val width = format.width
        if (trackType == -1) {
            val codecs = format.codecs
            var videoMimeType: String? = null
            if (codecs != null) {
                // Codecs are listed comma separated.
                val parts: List<String> = if (TextUtils.isEmpty(codecs)) emptyList() else codecs.trim().split(Regex("(\\s*,\\s*)"))
                for (codec in parts) {
                    val mimeType = MimeTypeUtil.mediaMimeType(codec)
                    if (mimeType != null && MimeTypeUtil.isVideo(mimeType)) {
                        videoMimeType = mimeType
                        break
                    }
                }
            }
            if (videoMimeType == null) {
                var audioMimeType: String? = null
                if (codecs != null) {
                    val parts: List<String> = if (TextUtils.isEmpty(codecs)) emptyList() else codecs.trim().split(Regex("(\\s*,\\s*)"))
                    for (codec in parts) {
                        val mimeType = MimeTypeUtil.mediaMimeType(codec)
                        if (mimeType != null && MimeTypeUtil.isAudio(mimeType)) {
                            audioMimeType = mimeType
                            break
                        }
                    }
                }
                if (audioMimeType == null) {
                    if (width != -1 || height != -1) {
                        trackType = 2
                    } else if (channelCount == -1 && format.sampleRate == -1) {
                        trackType = -1
                    } else {
                        trackType = 1
                    }
                } else {
                    trackType = 1
                }
            } else {
                trackType = 2
            }
        }
        val resources = target as Resources
        // Bitrate is shown divided by one million; 2500000 shows as 2.5.
        val bitrate = format.bitrate
        val name: String
        if (trackType == 2) {
            name = joinWithSeparator(
                roleName(format),
                if (width != -1 && height != -1) resources.getString(R.string.exo_track_resolution, width, height) else "",
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1E06f) else ""
            )
        } else if (trackType == 1) {
            // Counts of 6 and 7 both use the 5.1 label. Other counts above 2 use the generic
            // surround label, and -1 or 0 adds no channel part.
            val channels = if (channelCount != -1 && channelCount >= 1) {
                when (channelCount) {
                    1 -> resources.getString(R.string.exo_track_mono)
                    2 -> resources.getString(R.string.exo_track_stereo)
                    6, 7 -> resources.getString(R.string.exo_track_surround_5_point_1)
                    8 -> resources.getString(R.string.exo_track_surround_7_point_1)
                    else -> resources.getString(R.string.exo_track_surround)
                }
            } else {
                ""
            }
            name = joinWithSeparator(
                languageName(format),
                channels,
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1E06f) else ""
            )
        } else {
            name = languageName(format)
        }
        if (name.length != 0) {
            return name
        }
        // With no name built, a non-blank language still appears in the fallback label.
        val language = format.language
        return if (language != null && language.trim().isNotEmpty()) resources.getString(R.string.exo_track_unknown_name, language)
        else resources.getString(R.string.exo_track_unknown)
    }

    /**
     * Update is tried first, and insert runs only when update returns false. The insert result is
     * not checked.
     */
    suspend fun upsertRecord(record: StoredRecord) {
        val prepared = Helpers.rebuild(record.content(), b_2(record, 11)) as StoredRecord
        val updated = (target as RecordDataStore).update(prepared) as Boolean
        if (updated) {
            return
        }
        (target as RecordDataStore).insert(prepared)
    }

    /**
     * The size shrinks by the horizontal and vertical insets, and then the origin moves by left
     * and top. For example, 100x50 inset by 10, 5, 20, 5 becomes 70x40 with the origin at (10, 5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val context = target as DrawingContext
        val canvas: DrawingCanvas = context.canvas()
        val newSize = SizePacker.pack(
            SizeBits.width(context.getSize()) - (right + left),
            SizeBits.height(context.getSize()) - (bottom + top)
        )
        // A negative or NaN dimension fails this check and throws before the size is changed.
        if (!(SizeBits.width(newSize) >= 0.0f) || !(SizeBits.height(newSize) >= 0.0f)) {
            Checks.throwIllegalArgument("Width and height must be greater than or equal to zero")
        }
        context.setSize(newSize)
        canvas.translate(left, top)
    }

    /**
     * Empty items are skipped. The first non-empty item is used as it is, and each later one is
     * combined with the result so far through the item list string. For example, ("", "English",
     * "Stereo") applies that string once.
     */
    fun joinWithSeparator(vararg items: String): String {
        var joined = ""
        for (item in items) {
            if (item.length > 0) {
                if (TextUtils.isEmpty(joined)) {
                    joined = item
                } else {
                    joined = (target as Resources).getString(R.string.exo_item_list, joined, item)
                }
            }
        }
        return joined
    }

    /**
     * The transport factory is resolved on each call. The callback ignores the outcome, so send
     * failures do not reach the caller.
     */
    fun logSessionEvent(sessionEvent: SessionEventData) {
        val factory = (target as LazyProvider<TransportFactoryApi>).get()
        val encoding = PayloadEncoding("json")
        val encoder = SessionEventEncoder(this, 14)
        factory.transport("FIREBASE_APPQUALITY_SESSION", encoding, encoder)
            .schedule(TransportEvent(sessionEvent, EventPriority.DEFAULT), IgnoringCallback(3))
    }

    /**
     * Target keeps the last snapshot of each pointer that is down, across calls. A pointer with no
     * snapshot reports its own uptime and position as previous, with down false, so its first
     * sample reads as a fresh press.
     */
    fun produce(event: RawPointerEvent, mapper: PositionMapper): ProcessedPointerEvent {
        val pointers = event.pointers as ArrayList<*>
        val size = pointers.size
        val changes = LongKeyedMap(size)
        val count = pointers.size
        for (i in 0 until count) {
            val sample = pointers[i] as PointerSample
            val previousData = target as LongKeyedMap
            val previous = previousData.get(sample.id) as PointerSnapshot?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (previous == null) {
                previousUptime = sample.uptime
                previousPosition = sample.position
                previousDown = false
            } else {
                // The stored position is in screen coordinates. It is mapped through the current
                // mapper so that previous and current positions share one local frame.
                previousPosition = mapper.screenToLocal(previous.positionOnScreen)
                previousUptime = previous.uptime
                previousDown = previous.down
            }
            changes.put(
                sample.id,
                PointerChangeData(
                    sample.id, sample.uptime, sample.position, sample.down, sample.pressure,
                    previousUptime, previousPosition, previousDown, sample.type,
                    sample.historical, sample.scrollDelta, sample.originalEventPosition
                )
            )
            // The snapshot is written after the change is built, so the change sees the prior
            // state. Pointers that are up are dropped, so a reused id starts fresh.
            val id = sample.id
            val down = sample.down
            if (down) {
                previousData.put(id, PointerSnapshot(sample.uptime, sample.positionOnScreen, down))
            } else {
                previousData.remove(id)
            }
        }
        return ProcessedPointerEvent(changes, event)
    }

    /**
     * A nested class is looked up through the inner scope of its outer class, resolved
     * recursively. If the outer class is not found, the result is null and no package lookup is
     * made.
     */
    fun resolveClass(javaClass: ReflectedJavaClass): ClassNode? {
        val fqName = javaClass.fqName()
        val declaringClass = javaClass.klass.declaringClass
        var result: ClassNode? = null
        val outerClass = if (declaringClass != null) ReflectedJavaClass(declaringClass) else null
        if (outerClass != null) {
            val outer = resolveClass(outerClass)
            val scope = outer?.innerClassesScope()
            val classifier = scope?.contributedClassifier(javaClass.name(), LookupSource.FROM_JAVA_LOADER)
            return classifier as? ClassNode
        }
        val parent = fqName.parent()
        // A top-level class is searched only in the first Java fragment of its parent package.
        val fragment = ListHelpers.firstOrNull((target as JavaFragmentProvider).packageFragments(parent)) as JavaPackageFragment?
        if (fragment != null) {
            val javaScope = fragment.scope.javaScope
            result = javaScope.findClassifier(javaClass.name(), javaClass)
        }
        return result
    }

    constructor(segments: ArrayList<*>, extra: Long) {
        kind = 18
        target = CopyHelpers.toList(segments)
    }

    constructor(configuration: AmplitudeConfiguration) {
        kind = 7
        target = configuration
    }

    constructor(packageFragmentProvider: FragmentProvider) {
        kind = 21
        target = packageFragmentProvider
    }

    constructor(dataStore: RecordDataStore) {
        kind = 2
        target = dataStore
    }

    constructor(packageFragmentProvider: JavaFragmentProvider) {
        kind = 8
        target = packageFragmentProvider
    }

    constructor(context: Context) {
        kind = 17
        // Flag 128 asks for metadata. Missing metadata becomes an empty bundle, so lookups report
        // the key as absent.
        val metaData = context.packageManager.getApplicationInfo(context.packageName, 128).metaData
        target = metaData ?: Bundle.EMPTY
    }

    constructor(density: DensityScale) {
        kind = 9
        target = DecaySpec(DecayDefaults.INSTANCE, density)
    }

    constructor(resources: Resources) {
        kind = 14
        target = resources
    }

    constructor(transportFactoryProvider: LazyProvider<*>) {
        kind = 15
        target = transportFactoryProvider
    }

    /**
     * Any kind not listed here gets a connection registry.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> target = FlagSetBuilder()
            16 -> target = LinkedHashSet<Any?>()
            19 -> target = LongKeyedMap()
            else -> {
                val unit = TimeUnit.MINUTES
                target = ConnectionRegistry(TaskScheduler.INSTANCE, unit)
            }
        }
    }

    /**
     * There are no core threads, no thread limit, and a hand-off queue. Each task goes straight to
     * an idle thread or a new one, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: NamedThreadFactory) {
        kind = 10
        target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    /**
     * Without a visibility threshold, a plain spring holder of kind 11 is used.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: MotionVector?) {
        kind = 13
        val animations: FloatMotions = if (visibilityThreshold != null) {
            ThresholdSpringMotions(dampingRatio, stiffness, visibilityThreshold)
        } else {
            ResourceHolder(dampingRatio, stiffness)
        }
        target = FloatVectorMotionSpec(animations)
    }

    constructor(dampingRatio: Float, stiffness: Float) {
        kind = 11
        target = SpringMotionSpec(dampingRatio, stiffness, 0.01f)
    }

    companion object {
        /** Returns the response body, or the error body when reading the response fails. */
        @JvmStatic
        fun responseStream(connection: HttpURLConnection): InputStream {
            val inputStream: InputStream
            try {
                inputStream = connection.inputStream
            } catch (e: IOException) {
                return connection.errorStream
            }
            return inputStream
        }
    }
}
