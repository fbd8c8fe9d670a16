/*
 * Keeps, for one of several unrelated roles, two untyped slots named primary and secondary plus a
 * kind number, all set by the constructor chosen. Each method casts the slots to what its role
 * stores, so a method only works on a holder built for that role. The roles include
 * generation-checked asset slots synced from a shared holder, a WorkManager database and
 * processor, a program stream pack scanner for seeking, a GIF decoder source, an encoder wrapper,
 * media and int-array helpers, and analytics tracking of app and activity events.
 */
package app.analytics3

import analytics2.EventConfig
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.MediaExtractor
import android.os.Build
import android.view.Window
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.analytics.tasks.PluginProvider
import app.analytics4.AppInfoKey
import app.asset.AssetLoaderDispatchers
import app.asset.Endpoint
import app.asset.SessionSource
import app.asset.SessionStore
import app.asset2.InvalidGenerationError
import app.asset2.Slot
import app.asset3.AssetIndex
import app.datatypes.DataSize
import app.bridge.ItemList
import app.codec3.CompactEncoder
import app.codec3.ValueEncoder
import app.data.DataSourceConfig
import app.data.DataSourceImpl
import app.db.SqlQuery
import app.dialog.DialogHost
import app.egl.PluginHost
import app.executor2.MainThreadExecutor
import app.fragment.CallbackHolder
import app.fragment.HostActivity
import app.functional.InsertOutcome
import app.functional.Inserted
import app.functional.Rejected
import app.functions.DispatchingThunk
import app.gif.decoder.DecoderCapabilities
import app.gif.decoder.GifFrameDecoder
import app.inject.DataSourceFactory
import app.keys.PairBytes
import app.lifecycle.ForwardingFunction
import app.media.common.ByteReader
import app.media.common.MediaBytes
import app.media.common.TimestampConverter
import app.media.pack.ScrReader
import app.media.ps.StartCodes
import app.media.seek.InputSource
import app.media.seek.SeekPosition
import app.media.seek.SeekSearcher
import app.media4.ExtractorTrack
import app.media4.SampleInfo
import app.pair.StringPair
import app.storage.PropertyStorage
import app.tracking.fragments.AmplitudeRegistry
import app.tracking.fragments.ForwardingCallback
import app.analytics4.AppInfoSource
import app.tracking.window.InteractionCallback
import app.tracking.window.NoCaptureWindowCallback
import app.types.DataType
import app.analytics3.PreferenceEntry
import app.work.DbQueries
import app.work.WorkProcessor
import app.work.WorkSpecRef
import app.work.tasks.ProcessorTask
import com.google.android.gms.internal.measurement.C_2
import com.google.android.gms.internal.measurement.o_2
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.launch

// The kinds of the merged TrackingHolder not built (build/left-out.txt): the dialog, data type, Amplitude's
// activity tracking (12), work-runtime's (0, 6), stream readers (16), GIF decoder (7), encoders (14, 15), equals
// (it waits on StringPair) and other members naming classes no file defines. TrackingHolder.kt keeps the rest.
class TrackingHolder : SessionSource, Endpoint, C_2, ValueEncoder, SeekSearcher, DataSourceFactory {
    /**
     * Dialog role, kind 1: the host goes into secondary and the dialog into primary.
     */
    constructor(host: DialogHost, dialog: AlertDialog) {
        kind = 1
        secondary = host
        primary = dialog
    }

    /**
     * Asset-slot role, kind 10: primary starts as an empty list that syncList and putAsset keep in
     * step with the MultiTypeHolder in secondary; the type argument itself is not stored.
     */
    constructor(type: DataType) {
        kind = 10
        primary = ArrayList<Any?>()
        secondary = MultiTypeHolder(12)
    }

    /**
     * Analytics role, kind 12: primary is the event sink every tracking method sends to, and
     * secondary is a lazy value read as a Boolean switch by the fragment callback methods, so it
     * is first computed on the first of those calls.
     */
    constructor(source: EventConfig) {
        kind = 12
        primary = source
        secondary = lazy(DispatchingThunk(this, 16))
    }

    /**
     * Database role, kind 0: getLongPreference queries primary directly, while insertRecord writes
     * through the ActionDispatcher built over the same database.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        primary = database
        secondary = ActionDispatcher(database, 1)
    }

    /**
     * Work role, kind 6: startWork hands tasks for the processor in primary to the executor in
     * secondary.
     */
    constructor(processor: WorkProcessor, workTaskExecutor: MainThreadExecutor) {
        kind = 6
        primary = processor
        secondary = workTaskExecutor
    }

    /**
     * Seek role, kind 16: the converter in primary turns pack clock values into timestamps, and
     * the ByteReader in secondary is the scratch buffer readSeekPosition refills on each call and
     * flushBuffer empties.
     */
    constructor(timestampConverter: TimestampConverter) {
        kind = 16
        primary = timestampConverter
        secondary = ByteReader()
    }

    /**
     * Decoder role, kind 7: primary holds the DecoderCapabilities object and secondary the factory
     * that openChannel passes to each new decoder.
     */
    constructor(gifDecoderFactory: PluginProvider) {
        kind = 7
        primary = DecoderCapabilities
        secondary = gifDecoderFactory
    }

    /**
     * Encoder role, kind 15: the CompactEncoder in secondary wraps the same delegate that primary
     * holds, so both write into one output.
     */
    constructor(delegate: ValueEncoder) {
        kind = 15
        primary = delegate
        secondary = CompactEncoder(delegate, 0)
    }

    /**
     * Each call opens a new GifFrameDecoder over the factory in secondary, handing it the loader's
     * blocking and resource dispatchers.
     */
    override fun openChannel(dispatchers: AssetLoaderDispatchers): SessionStore {
        val blocking = dispatchers.blocking
        val factory =
            secondary as PluginProvider
        val resource = dispatchers.resource
        return GifFrameDecoder(factory, blocking, resource)
    }

    // Scans forward for pack headers; 442, 443 and 441 are the pack, system header and end start codes
    override fun readSeekPosition(input: InputSource, targetTimestamp: Long): SeekPosition {
        val startPosition = input.position
        // Looks at no more than 20000 bytes from the current position; for example at position
        // 5000 of a 12000-byte input it peeks 7000 bytes into the reused buffer.
        val bytesToSearch = minOf(20000L, input.length - startPosition).toInt()
        val buffer = secondary as ByteReader
        buffer.reset(bytesToSearch)
        input.peekFully(
            buffer.data,
            0,
            bytesToSearch,
            false
        )
        // These remember the end offset of the last pack scanned and the offset and timestamp of
        // the last clock value read; -9223372036854775807 marks a timestamp not yet found, and a
        // pack whose readScr returns that same value has its timestamp skipped.
        var lastPackEnd = -1
        var lastScrOffset = -1
        var lastScrTimestamp = -9223372036854775807L
        // Advances one byte at a time until a pack start code sits at the buffer's position; fewer
        // than 4 bytes left ends the scan.
        while (buffer.bytesLeft() >= 4) {
            val data = buffer.data
            if (StartCodes.peekInt(
                    buffer.position,
                    data
                ) != 442
            ) {
                buffer.skipBytes(1)
                continue
            }
            buffer.skipBytes(4)
            val scr = ScrReader.readScr(buffer)
            if (scr != -9223372036854775807L) {
                val timestamp = (primary as TimestampConverter).convert(scr)
                // The target lies before this pack: with no earlier clock value the result carries
                // this timestamp at the search start, tagged -1; otherwise it points at the offset
                // of the previous clock value, tagged 0.
                if (timestamp > targetTimestamp) {
                    return if (lastScrTimestamp == -9223372036854775807L) {
                        SeekPosition(timestamp, startPosition, -1)
                    } else {
                        SeekPosition(
                            -9223372036854775807L,
                            startPosition + lastScrOffset,
                            0
                        )
                    }
                }
                // Landing within 100000 below the target counts as a hit at the absolute position
                // the buffer has reached; e.g. target 500000 and timestamp 450000: 450000 is not
                // above the target, but 550000 is, so this pack is returned tagged 0.
                if (100000L + timestamp > targetTimestamp) {
                    val position = startPosition + buffer.position
                    return SeekPosition(
                        -9223372036854775807L,
                        position,
                        0
                    )
                }
                // Still too early: this clock value becomes the best lower bound and the scan goes
                // on past the pack.
                lastScrOffset = buffer.position
                lastScrTimestamp = timestamp
            }
            // Skips the rest of the pack header and the packets after it; any truncation jumps to
            // the buffer's limit, which also ends the outer loop.
            val limit = buffer.limit
            run {
                if (buffer.bytesLeft() < 10) {
                    buffer.moveTo(limit)
                    return@run
                }
                // As in the MPEG program stream pack header, the low 3 bits of the byte after
                // these 9 give the stuffing length, 0 to 7 bytes, skipped next.
                buffer.skipBytes(9)
                val stuffingLength = buffer.readUnsignedByte() and 7
                if (buffer.bytesLeft() < stuffingLength) {
                    buffer.moveTo(limit)
                    return@run
                }
                buffer.skipBytes(stuffingLength)
                if (buffer.bytesLeft() < 4) {
                    buffer.moveTo(limit)
                    return@run
                }
                val headerData = buffer.data
                // An optional system header may follow; its 2-byte length field gives how many
                // bytes to pass over.
                if (StartCodes.peekInt(
                        buffer.position,
                        headerData
                    ) == 443
                ) {
                    buffer.skipBytes(4)
                    val headerLength = buffer.readUnsignedShort()
                    if (buffer.bytesLeft() < headerLength) {
                        buffer.moveTo(limit)
                        return@run
                    }
                    buffer.skipBytes(headerLength)
                }
                // Skips whole packets: a 32-bit value whose upper 24 bits equal 1, other than a
                // pack or end code, is read as a packet start followed by a 2-byte length, capped
                // at the limit; e.g. a 2000-byte packet at offset 19000 moves the buffer only to
                // 20000. Any other value stops the skipping.
                while (buffer.bytesLeft() >= 4) {
                    val packetData = buffer.data
                    val startCode = StartCodes.peekInt(
                        buffer.position,
                        packetData
                    )
                    if (startCode != 442 && startCode != 441 && startCode ushr 8 == 1) {
                        buffer.skipBytes(4)
                        if (buffer.bytesLeft() < 2) {
                            buffer.moveTo(limit)
                            break
                        }
                        val packetLength = buffer.readUnsignedShort()
                        buffer.moveTo(
                            minOf(
                                buffer.limit,
                                buffer.position + packetLength
                            )
                        )
                    } else {
                        break
                    }
                }
            }
            // The pack ends where the skipping stopped; this offset is used when the scan runs out
            // before reaching the target.
            lastPackEnd = buffer.position
        }
        // Every clock value seen was more than the window below the target: the result is the last
        // one's timestamp at the end of the last pack, tagged -2; with no clock value at all the
        // search reports NOT_FOUND.
        return if (lastScrTimestamp != -9223372036854775807L) {
            SeekPosition(
                lastScrTimestamp,
                startPosition + lastPackEnd,
                -2
            )
        } else SeekPosition.NOT_FOUND
    }

    /**
     * Points the scan buffer at the shared empty byte array, so the bytes of the last scan are no
     * longer held.
     */
    override fun flushBuffer() {
        val empty = MediaBytes.EMPTY
        val buffer = secondary as ByteReader
        buffer.replaceData(empty.size, empty)
    }

    /**
     * The decoder role answers its connection and both addresses from fields of the
     * DecoderCapabilities object rather than from the instance.
     */
    override fun isConnected(): Boolean {
        return DecoderCapabilities.connected
    }

    override fun getLocalAddress(): DataType {
        return DecoderCapabilities.enabled
    }

    /**
     * Builds a DataSourceImpl from the context of the plugin host's delegate in primary and the
     * config made by the factory in secondary; the delegate must be a PluginProvider and the
     * config a DataSourceConfig, or the casts throw.
     */
    override fun createDataSource(): Any? {

        val context =
            ((primary as PluginHost).delegate as PluginProvider).context
        val config = (secondary as DataSourceFactory).createDataSource()
        return DataSourceImpl(
            context,
            config as DataSourceConfig,
        )
    }

    /**
     * Makes a child of the scope held in primary, stores the value under the name held in
     * secondary and marks that name true in the child's flags map.
     */
    override fun c(value: o_2): AllocateBuffersContinuation {
        val scope = (primary as AllocateBuffersContinuation).newChild()
        val name = secondary as String
        scope.setValue(name, value)
        (scope.flags as HashMap<String, Boolean>)[name] = true
        return scope
    }

    /**
     * Single bytes skip the compact encoder and reach the delegate unchanged.
     */
    override fun encodeByte(value: Byte) {
        (primary as ValueEncoder).encodeByte(value)
    }

    /**
     * Wider numbers go through the compact encoder's unsigned writers, which write to the same
     * delegate.
     */
    override fun encodeInt(value: Int) {
        (secondary as CompactEncoder).writeUInt(value)
    }

    override fun encodeLong(value: Long) {
        (secondary as CompactEncoder).writeULong(value)
    }

    override fun encodeShort(value: Short) {
        (secondary as CompactEncoder).writeUShort(value)
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            4 -> if (other is StringPair) {
                if ((primary as String?) != null) {
                    throw NullPointerException()
                }
                if ((secondary as String?) != null) {
                    throw NullPointerException()
                }
                true
            } else {
                false
            }
            else -> super.equals(other)
        }
    }

    /**
     * Pairs the two slots as byte arrays; either may be null, and any other content makes the cast
     * throw.
     */
    fun createBytePair(): PairBytes {
        return PairBytes(
            this.primary as ByteArray?,
            this.secondary as ByteArray?,
        )
    }

    /**
     * Nested values are written by this same holder, so they get the same byte and compact number
     * handling.
     */
    override fun encodeNested(): ValueEncoder {
        return this
    }

    /**
     * Brings the slot list in line with the shared holder before any lookup: first its length is
     * made equal to the holder's count, then every queued update is applied.
     */
    fun syncList() {
        val holder = secondary as MultiTypeHolder

        val expected = (holder.count as AtomicInteger).get()

        val list = this.primary as ArrayList<Slot>

        // Growing appends Slot(0) entries and shrinking drops from the end; e.g. 3 entries with a
        // count of 5 gain two Slot(0), and with a count of 1 lose the last two.
        if (list.size != expected) {
            if (list.size < expected) {
                val missing = expected - list.size
                for (added in 0 until missing) {
                    list.add(Slot(0))
                }
            } else {
                val extra = list.size - expected
                for (removed in 0 until extra) {
                    list.removeAt(list.lastIndex)
                }
            }
        }

        // Drains the queue until poll returns null, so updates queued by other threads before it
        // is seen empty are applied too; each replaces the slot at the id with a new Slot carrying
        // the id's generation.
        while (true) {
            val update = (holder.updates as ConcurrentLinkedQueue<AssetIndex>).poll()
            if (update == null) {
                break
            }

            val id = update.id

            val generation = AssetIndex.generationOf(id)

            list[id.toInt()] = Slot(generation)
        }

    }

    /**
     * Reads one long from the Preference table by key: null when no row matches or the column is
     * NULL.
     */
    fun getLongPreference(key: String): Long? {
        val query =
            SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        val database: WorkDatabase =
            primary as WorkDatabase_Impl

        database.b()

        // The cursor is closed and the query released in finally, so both happen when the read
        // fails as well.
        val cursor: Cursor = DbQueries.query(database, query, false)
        return try {
            val value: Long?
            if (cursor.moveToFirst()) {
                if (cursor.isNull(0)) {
                    value = null
                } else {
                    value = cursor.getLong(0)
                }
            } else {
                value = null
            }
            value
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Stores an asset only when the id's generation matches its slot's, after syncList has applied
     * pending updates; e.g. an id of generation 4 against a slot of generation 4 stores it and
     * reports whether a value was there, while a slot already at generation 5 rejects it with
     * InvalidGenerationError and keeps its value.
     */
    fun putAsset(id: Long, asset: Any): InsertOutcome {
        syncList()

        val list = primary as ArrayList<Slot?>

        val slot = list[id.toInt()]
            ?: throw IllegalStateException("Entries should always be valid after a flush")

        val generation = AssetIndex.generationOf(id)

        return if (slot.generation == generation) {
            val replaced = slot.value != null
            slot.value = asset
            Inserted(replaced)
        } else {
            val error = InvalidGenerationError(id, slot.generation)
            Rejected(error)
        }
    }

    /**
     * setTransactionSuccessful is reached only after insert returns and endTransaction runs in
     * finally, so a throwing insert leaves the transaction unmarked and its changes are rolled
     * back.
     */
    fun insertRecord(record: PageIndexResult) {
        val database: WorkDatabase = (primary as WorkDatabase_Impl)
        database.b()
        database.beginTransaction()
        try {
            (secondary as ActionDispatcher).insert(record)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Opens a gap of count entries at start, filled with -1, pushing the last count values off the
     * end and moving recorded positions at or after start up by count; a null array or start past
     * its end does nothing. E.g. [5,6,7,8,-1,-1] with start 1, count 2 becomes [5,-1,-1,6,7,8],
     * and a position of 2 becomes 4.
     */
    fun insertRange(start: Int, count: Int) {
        val indices = primary as IntArray?
        if (indices != null && start < indices.size) {
            ensureCapacity(start + count)

            System.arraycopy(
                this.primary as IntArray,
                start,
                this.primary as IntArray,
                start + count,
                (this.primary as IntArray).size - start - count,
            )
            (primary as IntArray).fill(-1, start, start + count)

            val list = secondary as ArrayList<*>?

            if (list != null) {
                for (index in list.size - 1 downTo 0) {
                    val entry = (secondary as ArrayList<PreferenceEntry>)[index]
                    val position = entry.position
                    if (position >= start) {
                        entry.position = position + count
                    }
                }
            }
        }
    }

    /**
     * Closes a gap of count entries at start, shifting the tail down and filling the freed end
     * with -1; recorded positions inside the range are dropped and later ones move down by count.
     * E.g. [5,6,7,8,9,10] with start 1, count 2 becomes [5,8,9,10,-1,-1]; an entry at 2 is removed
     * and one at 4 becomes 2.
     */
    fun removeRange(start: Int, count: Int) {
        val indices = primary as IntArray?
        if (indices != null && start < indices.size) {
            ensureCapacity(start + count)

            System.arraycopy(
                primary as IntArray,
                start + count,
                primary as IntArray,
                start,
                (primary as IntArray).size - start - count,
            )

            (primary as IntArray).fill(
                -1,
                (primary as IntArray).size - count,
                (primary as IntArray).size,
            )

            val list = secondary as ArrayList<*>?
            if (list != null) {
                // Walking from the last index means removeAt only shifts entries already visited,
                // so none is skipped.
                for (index in list.size - 1 downTo 0) {
                    val entry = (secondary as ArrayList<PreferenceEntry>)[index]
                    val position = entry.position
                    if (position >= start) {
                        if (position < start + count) {
                            (secondary as ArrayList<*>).removeAt(index)
                        } else {
                            entry.position = position - count
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the extractor's current sample size, time and flags into sampleInfo, with the first
     * track in secondary whose index equals the extractor's sample track index, or null when none
     * does.
     */
    fun readSampleInfo(sampleInfo: SampleInfo) {
        val sdk = Build.VERSION.SDK_INT
        val extractor =
            primary as MediaExtractor

        // MediaExtractor.getSampleSize exists only from API 28, so older devices report -1.
        val sampleSize = if (sdk >= 28) extractor.getSampleSize() else -1L
        val sampleTime = extractor.sampleTime
        val sampleFlags = extractor.sampleFlags

        val iterator = (secondary as ItemList).iterator()

        var match: ExtractorTrack? = null

        while (iterator.hasNext()) {
            val track =
                iterator.next() as ExtractorTrack
            if (track.trackIndex == extractor.sampleTrackIndex) {
                match = track
                break
            }
        }

        sampleInfo.size = sampleSize
        sampleInfo.time = sampleTime
        sampleInfo.flags = sampleFlags
        sampleInfo.track = match
    }

    override fun getRemoteAddress(): DataType {
        return DecoderCapabilities.capabilities
    }

    /**
     * Posts a ProcessorTask for the given work spec and reason to the executor instead of running
     * it on the calling thread.
     */
    fun startWork(workSpecId: WorkSpecRef, reason: Int) {
        val task = ProcessorTask(
            primary as WorkProcessor,
            workSpecId,
            false,
            reason,
        )

        (secondary as MainThreadExecutor).post(
            task,
        )
    }

    /**
     * Sends the background event with no properties.
     */
    fun onAppBackgrounded() {
        (primary as EventConfig).track(
            "[Amplitude] Application Backgrounded"
        )

    }

    /**
     * Sends an opened event with whether the app came from the background, its version name and
     * its build.
     */
    fun trackAppOpened(packageInfo: PackageInfo, fromBackground: Boolean) {
        val versionName = packageInfo.versionName

        val versionCode: Number

        // longVersionCode exists from API 28; before that the int versionCode is used, and either
        // one becomes the build string.
        versionCode = if (Build.VERSION.SDK_INT >= 28) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode
        }

        val build = versionCode.toString()
        val map =
            mapOf(
                Pair<String, Any?>("[Amplitude] From Background", fromBackground),
                Pair<String, Any?>("[Amplitude] Version", versionName),
                Pair<String, Any?>("[Amplitude] Build", build),
            )

        (primary as EventConfig).track("[Amplitude] Application Opened", map)
    }

    /**
     * Compares the current build with the build stored at the last start: none stored sends an
     * installed event, a different one an updated event with the previous version and build, and
     * the same build sends nothing. E.g. stored build 41 and current 42 send updated with previous
     * build 41.
     */
    fun trackAppInstalledOrUpdated(packageInfo: PackageInfo) {
        val versionName = packageInfo.versionName

        val versionCode: Number

        versionCode = if (Build.VERSION.SDK_INT >= 28) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode
        }

        val build = versionCode.toString()
        val amplitude = primary as EventConfig
        val storage = amplitude.storage
        val store = storage as PropertyStorage
        val previousVersion = store.read(AppInfoKey.APP_VERSION)
        val previousBuild = store.read(AppInfoKey.APP_BUILD)

        if (previousBuild == null) {
            val map = mapOf(
                    Pair<String, String?>("[Amplitude] Version", versionName),
                    Pair<String, String?>("[Amplitude] Build", build),
                )
            amplitude.track("[Amplitude] Application Installed", map)
        } else if (build != previousBuild) {
                val map = mapOf(
                        Pair<String, String?>("[Amplitude] Previous Version", previousVersion),
                        Pair<String, String?>("[Amplitude] Previous Build", previousBuild),
                        Pair<String, String?>("[Amplitude] Version", versionName),
                        Pair<String, String?>("[Amplitude] Build", build),
                    )

                amplitude.track(
                    "[Amplitude] Application Updated", map
                )
        }

        // Remembers the current version and build for the next start
        amplitude.amplitudeScope.launch(amplitude.storageIODispatcher) {
            // Runs in all three cases, in the analytics scope on its storage dispatcher, so the
            // stored values can still be the old ones just after this method returns.
            storage.write(AppInfoKey.APP_VERSION, versionName)
            storage.write(AppInfoKey.APP_BUILD, build)
        }
    }

    /**
     * Sends a deep link event only for an activity started by an intent that carries data; the
     * referrer is sent as null when the activity has none.
     */
    fun trackDeepLink(activity: Activity) {
        val intent = activity.intent ?: return

        val referrer = activity.referrer

        val referrerString = referrer?.toString()

        val data = intent.data

        if (data != null) {
            val url = data.toString()

            val map = mapOf(
                    Pair<String, String?>("[Amplitude] Link URL", url),
                    Pair<String, String?>("[Amplitude] Link Referrer", referrerString),
                )

            val amplitude = primary as EventConfig

            amplitude.track(
                "[Amplitude] Deep Link Opened", map
            )
        }
    }

    /**
     * Sends a screen viewed event with the name got for the activity; a missing activity info and
     * any other failure are each logged with their own message, and no event is sent.
     */
    fun trackScreenViewed(activity: Activity) {
        val amplitude = primary as EventConfig

        try {
            val screenName = android.support.v4.media.session.b_2.x(activity)

            val map = mapOf(
                    Pair<String, String?>("[Amplitude] Screen Name", screenName),
                )

            amplitude.track("[Amplitude] Screen Viewed", map)
        } catch (e1: PackageManager.NameNotFoundException) {
            val logger = amplitude.logger

            val message = "Failed to get activity info: $e1"
            logger.error(message)
        } catch (e2: Exception) {
            val message = "Failed to track screen viewed event: $e2"
            amplitude.logger.error(message)
        }
    }

    /**
     * Only when the lazy switch in secondary is true: adds a forwarding callback to the host's
     * lifecycle callback list and records it in AmplitudeRegistry under that activity, so
     * unregisterFragmentCallbacks can find it; activities that are not a HostActivity get a
     * warning instead.
     */
    fun registerFragmentCallbacks(activity: Activity) {
        if ((secondary as Lazy<*>).value as Boolean) {
            val amplitude = primary as EventConfig
            val trackFunction = ForwardingFunction(
                2,
                amplitude,
                EventConfig::class.java,
                "track",
                "track(Ljava/lang/String;Ljava/util/Map;Lcom/amplitude/core/events/EventOptions;)Lcom/amplitude/core/Amplitude;",
                8,
                0,
            )

            val logger = amplitude.logger
            val host: HostActivity? = activity as? HostActivity

            if (host != null) {
                val callback = ForwardingCallback(trackFunction, logger)
                val dispatcher = host.callbackManager().lifecycleCallbacks
                (dispatcher.callbacks as CopyOnWriteArrayList<Any>).add(CallbackHolder(callback))

                val registry = AmplitudeRegistry.callbacksByActivity

                // Creates the activity's list on its first registration, so repeated calls add
                // more callbacks to the same list.
                var registered = registry[host]
                if (registered == null) {
                    registered = ArrayList<Any>()
                    registry[host] = registered
                }
                (registered as MutableList<Any>).add(callback)
            } else {
                logger.warn("Activity is not a FragmentActivity")
            }
        }
    }

    /**
     * Removes the activity's record from the registry and, for each callback in it, the first
     * holder in the host's callback list that wraps that same instance; the search and removal run
     * while holding the list's lock.
     */
    fun unregisterFragmentCallbacks(activity: Activity) {
        if ((secondary as Lazy<*>).value as Boolean) {
            val logger = (primary as EventConfig).logger
            val host: HostActivity? = activity as? HostActivity
            if (host != null) {
                val list = AmplitudeRegistry.callbacksByActivity.remove(host) as List<ForwardingCallback>?

                if (list != null) {
                    for (callback in list) {
                        val dispatcher = host.callbackManager().lifecycleCallbacks

                        synchronized(dispatcher.callbacks as CopyOnWriteArrayList<*>) {
                            val size = (dispatcher.callbacks as CopyOnWriteArrayList<*>).size
                            for (index in 0 until size) {
                                if (((dispatcher.callbacks as CopyOnWriteArrayList<*>)[index] as CallbackHolder).callback === callback) {
                                    (dispatcher.callbacks as CopyOnWriteArrayList<*>).removeAt(index)
                                    break
                                }
                            }
                        }
                    }
                }
            } else {
                logger.warn("Activity is not a FragmentActivity")
            }
        }
    }

    /**
     * Wraps the window's callback in an InteractionCallback that reports through the analytics
     * instance; a window without a callback gets a NoCaptureWindowCallback as the wrapped one, and
     * a missing window is logged as an error.
     */
    fun startUserInteractionTracking(activity: Activity) {
        val window = activity.window

        val amplitude = primary as EventConfig

        if (window != null) {

            var callback = window.callback
            if (callback == null) {
                callback = NoCaptureWindowCallback()
            }

                        window.setCallback(InteractionCallback(
                            callback, activity,
                            ForwardingFunction(
                                2,
                                primary as EventConfig,
                                EventConfig::class.java,
                                "track",
                                "track(Ljava/lang/String;Ljava/util/Map;Lcom/amplitude/core/events/EventOptions;)Lcom/amplitude/core/Amplitude;",
                                8,
                                1,
                            ),
                            (AppInfoSource.locatorFactory.value as (Any?) -> Any?).invoke(amplitude.logger) as List<Any?>,
                            amplitude.logger,
                        ))
        } else {
            amplitude.logger.error("Failed to track user interaction event: Activity window is null")
        }
    }

    /**
     * Acts only while the window's callback is still an InteractionCallback: its wrapped callback
     * is put back, and a NoCaptureWindowCallback turns back into null, so a window that had no
     * callback ends with none.
     */
    fun stopUserInteractionTracking(activity: Activity) {
        val window: Window? = activity.window

        if (window != null) {
            val callback = window.callback
            val interaction = callback as? InteractionCallback

            if (interaction != null) {
                val delegate = interaction.delegate
                window.callback = if (delegate is NoCaptureWindowCallback) null else delegate
            }
        } else {
            val logger = (primary as EventConfig).logger
            logger.error("Failed to stop user interaction event tracking: Activity window is null")
        }
    }
}
