/*
 * MultiHandler is a single callback object that plays many roles, such as database factory, cursor
 * reader, task continuation, model file loader and input content committer. Its target is cast to
 * whatever the called role needs. Where one method serves several roles, kind picks the branch.
 * Apart from those two constructor values it keeps no state, so the creator must pair each kind
 * with a target of the matching type. onFileReady is the longest path: it parses a tensor file,
 * renames the tensors, builds a RuleModel, then hands a rule file for each spec to a
 * RuleFileHandler.
 */
package app.frame

// MultiHandler's roles other than the export store's pre-update hook (its consume, which stays in MultiHandler.kt),
// not built (README): they name classes no file defines.

import android.content.ClipData
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import app.activity.ActivityResultData
import app.callback3.ResultCallback
import app.analytics.events2.AnalyticsSignal
import app.analytics.events2.EntryPoint
import app.analytics.events2.ExportMethod
import app.captions.CueBatch
import app.collect.FrozenList
import app.collect.ListBuilder
import app.collect.ListFactory
import app.compat.ContentInfo
import app.compat.FrameworkDbHelper
import app.compose2.DispatchLambda
import app.contentinfo.ContentInfoImpl
import app.crash2.CrashReporter
import app.crashlytics.CrashLog
import app.dbcallback.OpenCallback
import app.events2.FileConsumer
import app.download.FileDownloadTask
import app.entries.MediaEntry
import app.eventstore.CursorFunction
import app.eventstore.EventStore
import app.export.ExportEvent
import app.export.ExportFailure
import app.export.ExportState
import app.export.ExportViewModel
import app.export.ExportedState
import app.export.SaveToCameraRollCoroutine
import app.export.ShareSucceeded
import app.export.TemplateSaveCoroutine
import app.factory.IndexedFactory
import app.functional.Transform
import app.guard.GuardedBlock
import app.inputcompat.ContentPayloadBuilder
import app.inputcompat.ContentReceiver
import app.inputcompat.LegacyPayloadBuilder
import app.logging.LogBridge
import app.media.PlayerCallbacks
import app.media.PlayerStatus
import app.media.TrackSet
import app.media.TrackSummary
import app.metrics.ClientMetricsReport
import app.metrics.DropReason
import app.model.ModelState
import app.origin.ExportOrigin
import app.payload.ModernPayloadBuilder
import app.reports.QueuedReport
import app.result.ChannelFailureMessage
import app.result.ResultChannelBridge
import app.rules.FloatTensor
import app.rules.ModelSpec
import app.rules.ModelStore
import app.rules.RuleFileHandler
import app.rules.RuleModel
import app.seek.PositionMapper
import app.seek.StreamInfo
import app.selection.SelectorParams
import app.selection.TrackChoice
import app.selection.TrackInfoFactory
import app.sourceload.SqliteEventTask
import app.sqlite.DbConfiguration
import app.sqlite.DbHelper
import app.sqlite.DbHelperFactory
import app.state.ValueState
import app.reel.sink.Consumer2
import app.tasks.CompletionListener
import app.tasks.PendingTask
import app.tasks.SettingsFetchListener
import app.tasks.TaskSource
import app.format.StringFormatter
import app.transport.TransportTarget
import app.upload.MetricsCleaner
import app.upload.WorkInitializer
import app.util.ArrayUtils
import app.util.ListenerEvent
import app.util.ValueConsumer
import app.widget.TextInputView
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import media.index.IndexedFunction
import media.index.Track
import media.index.TrackIndex
import org.json.JSONObject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

/**
 * The branches test kinds 0, 8, 11, 13, 15, 21, 22, 23, 27 and 28, and every other kind goes to an
 * else branch. A target of the wrong type fails with ClassCastException at the first cast.
 */
class MultiHandler(val target: Any?, val kind: Int) : ListenerEvent, Consumer2, TrackInfoFactory, FileConsumer, PositionMapper, SettingsFetchListener, DbHelperFactory, ResultCallback, Transform, ValueConsumer, CompletionListener, GuardedBlock, CursorFunction {
    /**
     * host is not kept; state becomes the target with kind 0, which is the invoke branch that
     * assigns it to an ItemProvider.
     */
    constructor(host: ListenerHost, state: ModelState) : this(state, 0)

    /**
     * A null name is turned into "", so a null name and an empty name both hit the same
     * IllegalArgumentException; a missing callback throws before the name is checked.
     */
    override fun create(configuration: DbConfiguration): DbHelper { val context = target as Context; val callback = configuration.callback as OpenCallback? ?: throw IllegalArgumentException("Must set a callback to create the configuration."); val name = configuration.name as String? ?: ""; if (name.length == 0) { throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.") }; DbConfiguration(context, name, callback, true, true); return FrameworkDbHelper(context, name, callback, true, true) }
    override fun accept(value: Any?) { val entry = value as MediaEntry; (target as ListBuilder).add(entry) }
    /**
     * Kind 25, which runGuarded's kind 22 creates, falls to the else branch.
     */
    override fun apply(value: Any?): Any? = when (kind) {
        // Kind 15 returns the track unchanged.
        15 -> { val track = value as Track; (target as TrackIndex).javaClass; track }
        else -> { val cursor = value as Cursor; val store = target as EventStore; store.javaClass; while (cursor.moveToNext()) { val count = cursor.getInt(0); val transportName = cursor.getString(1); store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName) }; null }
    }
    override fun onResult(value: Any?) {
        when (kind) {
            // Takes the oldest waiting deferred without suspending and completes it with this
            // result, so results must arrive in the order the deferreds were queued; if the
            // channel is empty, only a failure is logged under the bridge's tag.
            11 -> { val bridge = target as ResultChannelBridge; val received = bridge.channel.tryReceive(); if (received.isSuccess) { (received.getOrThrow() as CompletableDeferred<Any?>).complete(value) } else LogBridge.logFailure(bridge.tag, ChannelFailureMessage(received, 0), 1) }
            // The result is passed unchanged to the dispatch lambda.
            13 -> { val result = value as ActivityResultData; val dispatch = target as DispatchLambda; dispatch.invoke(result) }
            else -> { ((target as ValueState).value as (Any?) -> Unit).invoke(value) }
        }
    }
    /**
     * Any failure while reading or renaming leaves no model, and then no spec is handled at all.
     */
    override fun onFileReady(file: File) {
        val specs = target as ArrayList<ModelSpec>
        // Stays null on any parse error, on a short file, or when CrashReporter already tracks
        // ModelStore.
        var tensors: HashMap<String, FloatTensor>? = null
        // Layout: 4-byte little-endian JSON header length, JSON header (name -> shape), then float32 data per tensor.
        if (!CrashReporter.isTracked(ModelStore::class.java)) try {
            // Parse exceptions are swallowed here and leave tensors null; only other throwables
            // reach the outer catch and are reported.
            try {
                // available() is taken as the file size, so the whole file is read into memory at
                // once.
                val stream: InputStream = FileInputStream(file); val available = stream.available(); val dataStream = DataInputStream(stream); val bytes = ByteArray(available); dataStream.readFully(bytes); dataStream.close()
                if (available >= 4) {
                    // A header length of 32 puts the first tensor's data at offset 36.
                    val header = ByteBuffer.wrap(bytes, 0, 4); header.order(ByteOrder.LITTLE_ENDIAN); val headerLength = header.int; var offset = headerLength + 4
                    if (available >= offset) {
                        // The header is a JSON object whose keys are tensor names and whose values
                        // are shape arrays.
                        val json = String(bytes, 4, headerLength, Charsets.UTF_8); val obj = JSONObject(json); val array = obj.names(); val length = array.length(); val names = arrayOfNulls<String>(length); val last = length - 1
                        if (last >= 0) { var index = 0; while (true) { val next = index + 1; names[index] = array.getString(index); if (next > last) break; index = next } }
                        // Tensors are read in sorted name order, so the file's float data must be
                        // laid out in that order.
                        if (length > 1) Arrays.sort(names)
                        val parsed = HashMap<String, FloatTensor>(); var complete = true; var index = 0
                        while (index < length) {
                            val name = names[index]; index++
                            if (name == null) continue
                            // An empty shape counts as one element, for example a scalar.
                            val shapeArray = obj.getJSONArray(name); val rank = shapeArray.length(); val shape = IntArray(rank); val lastDim = rank - 1; var elementCount: Int
                            // A shape of [2, 3] gives elementCount 6, so byteCount is 24.
                            if (lastDim >= 0) { elementCount = 1; var dim = 0; while (true) { val nextDim = dim + 1; shape[dim] = shapeArray.getInt(dim); elementCount *= shape[dim]; if (nextDim > lastDim) break; dim = nextDim } } else { elementCount = 1 }
                            val byteCount = elementCount * 4; val end = offset + byteCount
                            // One truncated tensor discards the whole parse, not just that tensor.
                            if (end > available) { complete = false; break }
                            // Floats are copied little-endian into the tensor, and offset moves to
                            // the start of the next tensor.
                            val data = ByteBuffer.wrap(bytes, offset, byteCount); data.order(ByteOrder.LITTLE_ENDIAN); val tensor = FloatTensor(shape); data.asFloatBuffer().get(tensor.data, 0, elementCount); parsed.put(name, tensor); offset = end
                        }
                        if (complete) tensors = parsed
                    }
                }
            } catch (e: Exception) { }
        } catch (e: Throwable) { CrashReporter.report(ModelStore::class.java, e) }
        var renamed: HashMap<String, FloatTensor>? = null
        // Names found in keyMapping are replaced and all other names are kept. A name mapped to
        // null abandons the renaming, which leaves renamed null and so builds no model.
        run block@{ if (tensors != null) { renamed = HashMap<String, FloatTensor>(); var keyMapping: Map<String, String>? = null; if (!CrashReporter.isTracked(RuleModel::class.java)) try { keyMapping = RuleModel.keyMapping } catch (e: Throwable) { CrashReporter.report(RuleModel::class.java, e) }; for (entry in tensors!!.entries) { var key: String? = entry.key; if (keyMapping!!.containsKey(entry.key)) { key = keyMapping[entry.key]; if (key == null) { renamed = null; return@block } }; renamed!![key!!] = entry.value } } }
        var model: RuleModel? = null
        // A RuleModel constructor exception counts the same as having no tensors.
        if (renamed != null) try { model = RuleModel(renamed!!) } catch (e: Exception) { model = null }
        // With useCase "seg" and versionId 3, the file is "seg_3_rule". It is downloaded only when
        // an asset URI exists and the file is absent; otherwise the existing file goes straight to
        // the handler.
        if (model != null) for (spec in specs) { val fileName = StringFormatter.concat(StringBuilder().append(spec.useCase).append('_'), spec.versionId, "_rule"); val handler = RuleFileHandler(0, spec, model); val ruleFile = File(ModelStore.directory(), fileName); val assetUri = spec.assetUri; if (assetUri != null && !ruleFile.exists()) { FileDownloadTask(assetUri, ruleFile, handler).execute(*arrayOf<String>()) } else { handler.onFileReady(ruleFile) } }
    }
    /**
     * For 44100 Hz and 500000 µs the result is 22050; results are clamped to the range 0 to
     * totalSamples - 1.
     */
    override fun toSample(timeUs: Long): Long { val info = target as StreamInfo; return ArrayUtils.clamp(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L) }
    override fun runGuarded(): Any? {
        val owner = target
        return when (kind) {
            21 -> { val store = owner as EventStore; store.javaClass; val factory = IndexedFactory(17); val counts = HashMap<Any, Any>()
                val database: SQLiteDatabase = store.database(); database.beginTransaction()
                try {
                    // The return inside try still runs finally, which commits because the
                    // transaction was marked successful first.
                    val metrics = EventStore.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()), SqliteEventTask(store, counts, factory, 3)) as ClientMetricsReport
                    database.setTransactionSuccessful()
                    return metrics
                } finally {
                    database.endTransaction()
                }
            }
            // With a clock of 10000 and a clean-up age of 3000, events stamped before 7000 are
            // counted and then removed.
            22 -> { val store = owner as EventStore; val cutoff = store.wallClock.getTime() - store.config.eventCleanUpAge; val database: SQLiteDatabase = store.database(); database.beginTransaction()
                try {
                    // The MultiHandler(store, 25) records each transport's stale count as dropped
                    // with MESSAGE_TOO_OLD. This happens before the delete and in the same
                    // transaction, so the counts and the deletion match.
                    val args = arrayOf(cutoff.toString()); EventStore.withCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), MultiHandler(store, 25))
                    // The number of deleted rows is the branch's result.
                    val deleted = database.delete("events", "timestamp_ms < ?", args); database.setTransactionSuccessful(); deleted
                } finally {
                    database.endTransaction()
                }
            }
            23 -> { val store = (owner as MetricsCleaner).eventStore as EventStore; val database: SQLiteDatabase = store.database(); database.beginTransaction()
                try {
                    // Clearing the dropped counts and stamping the upload time share one
                    // transaction, so neither happens without the other.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.getTime()).execute()
                    database.setTransactionSuccessful(); null
                } finally {
                    database.endTransaction()
                }
            }
            else -> { val initializer = owner as WorkInitializer
                // Each loaded transport context is scheduled with 1 and false; the branch returns
                // null.
                for (element in (initializer.store as EventStore).loadContexts(IndexedFunction(10))) { val context = element as TransportTarget; initializer.scheduler.schedule(context, 1, false) }; null
            }
        }
    }
    /**
     * support is read by track position, so it must hold at least group.length entries.
     */
    override fun buildTrackInfos(index: Int, group: TrackSet, support: IntArray): FrozenList { val builder = ListFactory.builder(); for (position in 0 until group.length) { val level = support[position]; val params = target as SelectorParams; builder.add(TrackChoice(index, group, position, params, level)) }; return builder.build() }
    fun commitContent(info: ContentInfo, flags: Int, bundle: Bundle?): Boolean {
        var extras = bundle; var committed = false
        // Below API 25, or with flag bit 1 clear, no permission is requested and the extras pass
        // through as given.
        if (Build.VERSION.SDK_INT < 25 || (flags and 1) == 0) { }
        else {
            // A failed permission request logs and returns false before anything is dispatched.
            try { (info.impl as ContentInfoImpl).requestPermission() } catch (e: Exception) { Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e); return committed }
            val parcelable = (info.impl as ContentInfoImpl).unwrap() as Parcelable
            // A copy is made, so the caller's bundle is not changed.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = info.impl as ContentInfoImpl; val data = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        // Both builders get source 2; from API 31 the modern builder is used, and below it the
        // legacy one.
        val builder: ContentPayloadBuilder; if (Build.VERSION.SDK_INT >= 31) builder = ModernPayloadBuilder(data, 2) else { val legacy = LegacyPayloadBuilder(); builder = legacy; legacy.clip = data; legacy.source = 2 }
        builder.setLinkUri(impl.getLinkUri()); builder.setExtras(extras)
        // Only a null result from dispatch, meaning nothing was left unconsumed, counts as
        // committed.
        val payload = builder.build(); if (ContentReceiver.dispatch(target as TextInputView, payload) == null) committed = true
        return committed
    }
    override fun then(task: PendingTask): Any? = when (kind) {
        // On success the session id is logged and the report file deleted, and the branch returns
        // true; a failed enqueue logs a warning and returns false.
        8 -> { (target as CrashReportSender).javaClass; if (task.isSuccessful()) { val report = task.getResult() as QueuedReport; val log = CrashLog.instance; log.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId); val reportFile = report.file; if (reportFile.delete()) log.debug("Deleted report file: " + reportFile.path) else log.warn("Crashlytics could not delete report file: " + reportFile.path, null); true } else { Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException()); false } }
        else -> { val successful = task.isSuccessful(); val source = target as TaskSource; if (successful) source.setResult(task.getResult()) else if (task.getException() != null) source.setException(task.getException()); null }
    }
    /**
     * Kind 0 assigns the model state to the listener, 27 sends a status, 28 sends tracks, and
     * every other kind sends cues.
     */
    override fun invoke(listener: Any?) { when (kind) { 0 -> (listener as ItemProvider).state = target as ModelState; 27 -> (listener as PlayerCallbacks).onStatus(target as PlayerStatus); 28 -> (listener as PlayerCallbacks).onTracks(target as TrackSummary); else -> (listener as PlayerCallbacks).onCues(target as CueBatch) } }
    override fun onComplete(task: PendingTask) { kotlinx.coroutines.tasks.TasksKt.b(target as CompletableDeferred<*>, task) }
}
