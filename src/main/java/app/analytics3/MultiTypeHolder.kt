/*
 * Holds an integer kind and three untyped slots, and reads those slots as different types
 * depending on which constructor built the instance, so that one class can act as a codec adapter,
 * a varint value encoder, a paging load-state holder, an id allocator, an event-storage migrator,
 * a view model lookup, an upload callback and several other roles. Each constructor fixes kind and
 * puts the objects its role needs into first, second and third. Each method then casts the slots
 * back to the types its role expects, so calling a method on an instance built for another role
 * fails at the cast. A few methods switch on kind (create, isEager, implementationType, apiType,
 * clone, toString), while the rest assume the caller chose the right instance. Several methods
 * also rewrite the slots later, such as init, consume, release, the setters and
 * dequeueOutputBufferIndex, so an instance's contents can change after construction.
 */
package app.analytics3

import android.content.Context
import android.database.sqlite.SQLiteException
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.Surface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import animatable.AnimatableShape
import appupdate.UpdateInfo
import appupdate.UpdateManager
import channel.ChannelOffers
import codec.CodecAdapter
import codec.FrameRenderedCallback
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.O1_2
import com.google.android.gms.internal.measurement.c_2
import components.AppDispatchers
import components.Component
import components.ComponentFactory
import components.ComponentInfo
import crash.NativeBuildId
import decoder.CryptoData
import encoding.ValueEncoder
import encoding.VarintWriter
import app.core4.EventStorage
import extractor.SampleSink
import extractor.SeekIndex
import extractor.StreamOutput
import ids.IdProvider
import install.UpdateInstallError
import json.EventJson
import keyframe.ShapeAnimation
import keys.StorageKey
import loadstate.PageLoadState
import local.ContextComponent
import logging.EventLogger
import mask.MaskSpec
import measurement.MeasurementFlags
import measurement.MeasurementService
import measurement.PropertyValue
import measurement.UploadBatch
import measurement.UploadCallback
import media.MediaFormatInfo
import media.MediaFormatInfoBuilder
import media.MimeNormalizer
import mediautil.ByteReader
import mediautil.Checks
import mediautil.Platform
import mediautil.TimeOffsetTracker
import paging.CombinedPageLoadStates
import paging.PageLoadError
import paging.PageLoadStates
import paging.PageLoading
import paging.PageNotLoading
import pkce.PkceUtil
import processing.ProcessorComponent
import processing.ProcessorDescriptor
import processor.Processor
import recycling.RecycledId
import registry.Registry
import services.ContextService
import subtitle.SubtitleParserProvider
import subtitle.SubtitleTranscodingSink
import tasks.SuccessListener
import ts.SectionReader
import ts.TrackIdAllocator
import updateresult.InstallStateListener
import updateresult.UpdateAvailable
import updateresult.UpdateDownloaded
import updateresult.UpdateNotAvailable
import video.FrameRenderListener
import java.io.IOException
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.Currency
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.asKotlinRandom
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray

/**
 * Every unchecked cast below is only correct for the constructor that filled the slots, and kind
 * is the only record of which constructor that was.
 */
@Suppress("UNCHECKED_CAST")
class MultiTypeHolder : CodecAdapter, UploadCallback, IdProvider, StreamOutput, ComponentFactory, ValueEncoder,
  ComponentInfo, SectionReader, SuccessListener, Cloneable {

  /**
   * Fixed at construction and read by the methods that branch on it, for example create, which
   * treats 15 one way and every other value as the processor case.
   */
  @JvmField
  val kind: Int

  /**
   * The meaning of first, second and third depends entirely on the constructor. For example, kind
   * 3 keeps the MediaCodec in first and, below API 21, its input and output buffer arrays in
   * second and third.
   */
  @JvmField
  var first: Any? = null

  @JvmField
  var second: Any? = null

  @JvmField
  var third: Any? = null

  /**
   * Leaves all three slots null. clone builds its kind 11 copy through this constructor and then
   * fills the slots itself.
   */
  constructor(kind: Int, unused: Boolean) {
    this.kind = kind
  }

  /**
   * Stores the three values exactly as given, with no checks, so the caller must pass them in the
   * order the target role's methods cast them.
   */
  constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
    this.kind = kind
    this.first = first
    this.second = second
    this.third = third
  }

  /**
   * Sets kind 8 and leaves every slot null.
   */
  constructor(unused: Boolean) {
    kind = 8
  }

  /**
   * Stores appId, batch and service in that order, which is the order onUploadComplete reads them
   * back.
   */
  constructor(service: MeasurementService, appId: String, batch: UploadBatch) {
    kind = 7
    first = appId
    second = batch
    third = service
  }

  /**
   * Kind 22 gets a listener list and a state flow that starts at null, with a read-only view of
   * the flow in third. Every other kind gets the state that nextId uses: a counter starting at 0,
   * a queue of reissued recycled ids, and a queue of ids waiting to be reused.
   */
  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      22 -> {
        first = CopyOnWriteArrayList<(CombinedPageLoadStates) -> Unit>()
        val flow = MutableStateFlow<CombinedPageLoadStates?>(null)
        second = flow
        third = flow.asStateFlow()
      }
      else -> {
        val nextIndex = AtomicInteger(0)
        val reservedRecycled = ConcurrentLinkedQueue<RecycledId>()
        val recycledQueue = ConcurrentLinkedQueue<RecycledId>()
        first = nextIndex
        second = reservedRecycled
        third = recycledQueue
      }
    }
  }

  /**
   * Migration roles: the migrate methods read from first, write to second and report through
   * third.
   */
  constructor(source: EventStorage, destination: EventStorage, logger: EventLogger) {
    kind = 13
    first = source
    second = destination
    third = logger
  }

  /**
   * Builds one path animation and one opacity animation per mask, so index i of first and index i
   * of second both belong to masks[i].
   */
  constructor(masks: List<MaskSpec>) {
    kind = 5
    third = masks
    first = ArrayList<ShapeAnimation>(masks.size)
    second = ArrayList<Any?>(masks.size)
    for (i in 0 until masks.size) {
      val maskAnimations = first as ArrayList<ShapeAnimation>
      val maskPath: AnimatableShape = masks[i].maskPath
      maskAnimations.add(ShapeAnimation(maskPath.keyframes as List<*>))
      val opacity = masks[i].opacity
      (second as ArrayList<Any?>).add(opacity.createAnimation())
    }
  }

  /**
   * Stores the database and the statement in second that delete binds and runs. Third holds
   * another statement built from the same database.
   */
  constructor(database: WorkDatabase_Impl) {
    kind = 0
    first = database
    InsertAdapter(database, 4)
    second = UpdateStatement(database, 2)
    third = UpdateStatement(database, 3)
  }

  /**
   * Kept for getViewModel, which reads the store, the factory and the default extras that it
   * copies on each creation.
   */
  constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
    kind = 17
    first = store
    second = factory
    third = extras
  }

  /**
   * Builds a random UUID nonce and a code verifier whose length is drawn from 43 to 128 inclusive,
   * with each character picked by SecureRandom from letters, digits and -._~. require throws
   * IllegalArgumentException if either check fails. The permission set always gains openid, so a
   * null collection yields just openid, and the set is stored unmodifiable.
   */
  constructor(permissions: Collection<String>?) {
    kind = 10
    val nonce = UUID.randomUUID().toString()
    val random = SecureRandom().asKotlinRandom()
    val length = IntRange(43, 128).random(random)
    val allowedCharacters = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
    val characters = ArrayList<Char>(length)
    for (i in 0 until length) {
      characters.add(allowedCharacters.random(random))
    }
    val codeVerifier = characters.joinToString("")
    // The nonce must be non-empty and contain no spaces.
    require(!(nonce.isEmpty() || nonce.indexOf(' ') >= 0) && PkceUtil.isValidCodeVerifier(codeVerifier))
    val set = if (permissions != null) HashSet(permissions) else HashSet()
    set.add("openid")
    first = Collections.unmodifiableSet(set)
    second = nonce
    third = codeVerifier
  }

  /**
   * The SparseArray caches one transcoding sink per track id, which track creates on first use.
   */
  constructor(output: StreamOutput, parserProvider: SubtitleParserProvider) {
    kind = 14
    first = output
    second = parserProvider
    third = SparseArray<SubtitleTranscodingSink>()
  }

  /**
   * From API 21 onward, buffers are fetched per index, so the arrays are only captured on older
   * platforms and stay null otherwise.
   */
  constructor(codec: MediaCodec) {
    kind = 3
    first = codec
    if (Platform.SDK_INT < 21) {
      second = codec.inputBuffers
      third = codec.outputBuffers
    }
  }

  /**
   * First holds the ProcessorDescriptor object itself, which isEager, implementationType and
   * apiType read for every kind other than 15.
   */
  constructor(processor: Processor, registry: Registry) {
    kind = 20
    first = ProcessorDescriptor
    second = processor
    third = registry
  }

  /**
   * Kind 21 wraps the normalized MIME type in a format that init announces and consume updates.
   * Any other kind stores text in first and puts the same new O1_2 instance in both second and
   * third.
   */
  constructor(text: String, kind: Int) {
    this.kind = kind
    when (kind) {
      21 -> {
        val builder = MediaFormatInfoBuilder()
        builder.sampleMimeType = MimeNormalizer.normalize(text)
        first = MediaFormatInfo(builder)
      }
      else -> {
        val head = O1_2(2, false)
        second = head
        third = head
        first = text
      }
    }
  }

  constructor(purchaseAmount: BigDecimal, currency: Currency, param: Bundle) {
    kind = 4
    first = purchaseAmount
    second = currency
    third = param
  }

  /**
   * Stores the component classes as KClass values, which implementationType and apiType return for
   * kind 15. create builds the ContextComponent from the context in first.
   */
  constructor(context: Context) {
    kind = 15
    first = context
    second = ContextComponent::class
    third = ContextService::class
  }

  /**
   * encodeByte goes straight to the delegate, the wider integer types go through the VarintWriter
   * in second, and nested returns the wrapper in third.
   */
  constructor(delegate: ValueEncoder) {
    kind = 19
    first = delegate
    second = VarintWriter(delegate, 0)
    third = WrappedEncoder(delegate)
  }

  /**
   * Returns a value only when all three slots hold non-null strings. Otherwise it names every
   * missing one. For example, with only arch set it throws "Missing required properties:
   * libraryName buildId".
   */
  fun build(): NativeBuildId {
    val arch = first as String?
    if (arch != null) {
      val libraryName = second as String?
      if (libraryName != null) {
        val buildId = third as String?
        if (buildId != null) {
          return NativeBuildId(arch, libraryName, buildId)
        }
      }
    }
    val builder = StringBuilder()
    if (first as String? == null) {
      builder.append(" arch")
    }
    if (second as String? == null) {
      builder.append(" libraryName")
    }
    if (third as String? == null) {
      builder.append(" buildId")
    }
    throw IllegalStateException("Missing required properties:$builder")
  }

  /**
   * Kind 15 passes the io and default dispatchers to a ContextComponent. Any other kind assumes
   * the processor and registry slots laid out by the kind 20 constructor.
   */
  override fun create(dispatchers: AppDispatchers): Component {
    return when (kind) {
      15 -> {
        val io = dispatchers.io
        val context = first as Context
        val default = dispatchers.default
        ContextComponent(context, io, default)
      }
      else -> {
        val processor = second as Processor
        val registry = third as Registry
        ProcessorComponent(processor, registry)
      }
    }
  }

  /**
   * Binds parameter 1 to the id, or to SQL NULL when the id is null, and runs the update between
   * database.c() and database.k(). p() is reached only if the update does not throw. The compiled
   * statement is handed back to its owner in finally on every path.
   */
  fun delete(workSpecId: String?) {
    val database: WorkDatabase = first as WorkDatabase_Impl
    database.b()
    val statement = second as UpdateStatement
    val compiled = statement.acquire()
    if (workSpecId == null) {
      compiled.bindNull(1)
    } else {
      compiled.bindString(1, workSpecId)
    }
    database.c()
    try {
      compiled.executeUpdateDelete()
      database.p()
    } finally {
      database.k()
      statement.release(compiled)
    }
  }

  /**
   * Lock-free update: reads the current value, applies transform, and retries from a fresh read if
   * compareAndSet finds that another thread changed the flow. Because transform can run more than
   * once, it should have no side effects. An equal result returns early without notifying anyone,
   * and a null result is stored but never sent to listeners.
   */
  fun updateState(transform: (CombinedPageLoadStates?) -> CombinedPageLoadStates?) {
    var flow: MutableStateFlow<CombinedPageLoadStates?>
    var current: CombinedPageLoadStates?
    var newState: CombinedPageLoadStates?
    do {
      flow = second as MutableStateFlow<CombinedPageLoadStates?>
      current = flow.value
      newState = transform(current)
      if (current == newState) {
        return
      }
    } while (!flow.compareAndSet(current, newState))
    if (newState != null) {
      for (listener in first as CopyOnWriteArrayList<(CombinedPageLoadStates) -> Unit>) {
        listener(newState)
      }
    }
  }

  /**
   * Event files are moved before identifiers. Each step logs and swallows its own exceptions, so a
   * failure in one does not stop the other.
   */
  suspend fun migrate() {
    moveEventFiles()
    moveIdentifiers()
  }

  /**
   * These accessors suit the kind 10 and kind 4 layouts. getNonce and getCurrency both read
   * second, so calling either one on the other kind fails at the cast.
   */
  fun getCodeVerifier(): String = third as String

  fun getCurrency(): Currency = second as Currency

  fun getNonce(): String = second as String

  /**
   * Kind 15 always reports not eager; any other kind defers to the descriptor in first.
   */
  override fun isEager(): Boolean {
    return when (kind) {
      15 -> false
      else -> (first as ProcessorDescriptor).isEager
    }
  }

  fun getParam(): Bundle = third as Bundle

  fun getPermissions(): Set<*> = first as Set<*>

  fun getPurchaseAmount(): BigDecimal = first as BigDecimal

  /**
   * Reuses the stored model when it is an instance of modelClass, and first lets an
   * OnRequeryFactory act on it. A missing entry is null and so never passes the check.
   */
  fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
    val store = first as ViewModelStore
    val viewModel = store[key]
    val factory = second as ViewModelProvider.Factory
    if (modelClass.isInstance(viewModel)) {
      if (factory is ViewModelProvider.OnRequeryFactory) {
        factory.onRequery(viewModel!!)
      }
      return viewModel as T
    }
    // Copies the extras so that adding the key does not change the shared extras in third. The
    // create overloads are then tried from newest to oldest, and AbstractMethodError signals a
    // factory that lacks the newer method.
    val extras = MutableCreationExtras(third as CreationExtras)
    extras[ViewModelProvider.VIEW_MODEL_KEY] = key
    val created: T = try {
      factory.create(modelClass, extras)
    } catch (e: AbstractMethodError) {
      try {
        factory.create(modelClass.java, extras)
      } catch (e2: AbstractMethodError) {
        factory.create(modelClass.java)
      }
    }
    // Replacing an existing entry clears the previous view model.
    store.put(key, created)
    return created
  }

  /**
   * With no files left after the rollover, only the index and version keys are cleared. Otherwise
   * each event is written to the destination on its own: a failed write is logged and skipped, and
   * the file is still removed. An exception anywhere else aborts the remaining files and leaves
   * the keys in place.
   */
  suspend fun moveEventFiles() {
    try {
      (first as EventStorage).rollover()
      val files = (first as EventStorage).readEventFiles()
      if (files.isEmpty()) {
        val fileManager = (first as EventStorage).fileManager
        val indexKey = fileManager.fileIndexKey
        val properties = fileManager.propertiesStore
        properties.remove(indexKey)
        properties.remove(fileManager.storageVersionKey)
        return
      }
      for (path in files) {
        val content = (first as EventStorage).readEventsString(path)
        val events = EventJson.toEvents(JSONArray(content))
        var moved = 0
        for (event in events) {
          moved++
          try {
            (second as EventStorage).writeEvent(event)
          } catch (e: Exception) {
            (third as EventLogger).error("can't move event ($event) from file $path: ${e.message}")
          }
        }
        (third as EventLogger).debug("Migrated $moved/${events.size} events from $path")
        (first as EventStorage).removeFile(path)
      }
      val fileManager = (first as EventStorage).fileManager
      val indexKey = fileManager.fileIndexKey
      val properties = fileManager.propertiesStore
      properties.remove(indexKey)
      properties.remove(fileManager.storageVersionKey)
      (second as EventStorage).rollover()
    } catch (e: Exception) {
      (third as EventLogger).error("can't move event files: ${e.message}")
    }
  }

  /**
   * Does nothing when the source has no value. A value already in the destination is kept, and the
   * source entry is still removed. A failed write returns before the removal, so the source value
   * is not lost.
   */
  suspend fun moveIdentifier(key: StorageKey) {
    val destination = second as EventStorage
    try {
      val value = (first as EventStorage).read(key) ?: return
      if (destination.read(key) == null) {
        try {
          (third as EventLogger).debug("Migrating $key with value $value")
          destination.write(key, value)
        } catch (e: Exception) {
          (third as EventLogger).error("can't write destination $key: ${e.message}")
          return
        }
      }
      val source = first as EventStorage
      source.sharedPreferences.edit().remove(key.rawValue).apply()
    } catch (e: Exception) {
      (third as EventLogger).error("can't move $key: ${e.message}")
    }
  }

  /**
   * Each key is handled independently, so an error on one is logged and the rest still run.
   */
  suspend fun moveIdentifiers() {
    moveIdentifier(StorageKey.PREVIOUS_SESSION_ID)
    moveIdentifier(StorageKey.LAST_EVENT_TIME)
    moveIdentifier(StorageKey.LAST_EVENT_ID)
    moveIdentifier(StorageKey.OPT_OUT)
    moveIdentifier(StorageKey.Events)
    moveIdentifier(StorageKey.APP_VERSION)
    moveIdentifier(StorageKey.APP_BUILD)
  }

  /**
   * computeNewState runs inside updateState, so a retry recomputes from whatever state is current
   * at that moment.
   */
  fun setLoadStates(sourceLoadStates: PageLoadStates, remoteLoadStates: PageLoadStates?) {
    updateState { computeNewState(this, it, sourceLoadStates, remoteLoadStates) }
  }

  /**
   * The setters reject null up front, so build reports a slot as missing only if its setter was
   * never called.
   */
  fun setArch(arch: String?) {
    if (arch == null) {
      throw NullPointerException("Null arch")
    }
    first = arch
  }

  fun setBuildId(buildId: String?) {
    if (buildId == null) {
      throw NullPointerException("Null buildId")
    }
    third = buildId
  }

  fun setLibraryName(libraryName: String?) {
    if (libraryName == null) {
      throw NullPointerException("Null libraryName")
    }
    second = libraryName
  }

  /**
   * Kind 15 returns the class stored in second; other kinds read the descriptor's implementation
   * type.
   */
  override fun implementationType(): KClass<*> {
    return when (kind) {
      15 -> second as KClass<*>
      else -> (first as ProcessorDescriptor).implementationType
    }
  }

  override fun getOutputFormat(): MediaFormat {
    return (first as MediaCodec).outputFormat
  }

  /**
   * Needs init to have stored the time tracker in second. The sample time is the last unadjusted
   * timestamp plus the offset, or the tracker's first sample timestamp when the last one is
   * -9223372036854775807, which is treated as not set. A sample is dropped while either value
   * still equals that marker.
   */
  override fun consume(data: ByteReader) {
    Checks.checkStateNotNull(second as TimeOffsetTracker)
    val tracker = second as TimeOffsetTracker
    val timestampUs = synchronized(tracker) {
      val lastUnadjusted = tracker.lastUnadjustedTimestampUs
      if (lastUnadjusted != -9223372036854775807L) lastUnadjusted + tracker.timestampOffsetUs else tracker.firstSampleTimestampUs()
    }
    val offsetTracker = second as TimeOffsetTracker
    val offsetUs = synchronized(offsetTracker) {
      offsetTracker.timestampOffsetUs
    }
    // When the offset changes, the format is rebuilt with the new subsample offset and sent to the
    // sink before the data, so the sample is read with the updated format. All remaining bytes
    // then go out as one sample with flags 1.
    if (timestampUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
      val format = first as MediaFormatInfo
      if (offsetUs != format.subsampleOffsetUs) {
        val builder = format.buildUpon()
        builder.subsampleOffsetUs = offsetUs
        val updated = MediaFormatInfo(builder)
        first = updated
        (third as SampleSink).format(updated)
      }
      val size = data.bytesLeft()
      (third as SampleSink).sampleData(data, size, 0)
      (third as SampleSink).sampleMetadata(timestampUs, 1, size, 0, null)
    }
  }

  /**
   * Only kind 11 can be cloned, and every other kind throws CloneNotSupportedException. The copy
   * holds fresh clones in first and second and a new list with a clone of each element of third,
   * so no element object is shared with this holder.
   */
  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return when (kind) {
      11 -> {
        val current = (first as c_2).clone() as c_2
        val copy = MultiTypeHolder(11, false)
        copy.first = current
        copy.second = current.clone() as c_2
        copy.third = ArrayList<c_2>()
        for (item in third as ArrayList<c_2>) {
          (copy.third as ArrayList<c_2>).add(item.clone() as c_2)
        }
        copy
      }
      else -> throw CloneNotSupportedException()
    }
  }

  /**
   * Stores the tracker that consume reads, allocates a new track id, opens a type 5 track, and
   * announces the format from first at once. The sink stored in third is where consume writes.
   */
  override fun init(timestampAdjuster: TimeOffsetTracker, output: StreamOutput, idGenerator: TrackIdAllocator) {
    second = timestampAdjuster
    idGenerator.generateNewId()
    idGenerator.checkInitialized()
    val sink = output.track(idGenerator.trackId, 5)
    third = sink
    sink.format(first as MediaFormatInfo)
  }

  override fun setParameters(params: Bundle) {
    (first as MediaCodec).setParameters(params)
  }

  override fun encodeByte(value: Byte) {
    (first as ValueEncoder).encodeByte(value)
  }

  // Zigzag-encodes signed values so small magnitudes stay small.
  override fun encodeInt(value: Int) {
    // For example, -1 maps to 1, 1 maps to 2 and -3 maps to 5.
    val encoded = if (value == 0) {
      0
    } else if (value < 0) {
      -value * 2 - 1
    } else {
      value * 2
    }
    (second as VarintWriter).writeInt(encoded)
  }

  /**
   * Same mapping as encodeInt, but on 64 bits: 3 maps to 6 and -3 maps to 5.
   */
  override fun encodeLong(value: Long) {
    var encoded = 0L
    if (value != 0L) {
      encoded = if (value < 0L) {
        -value * 2 - 1L
      } else {
        2 * value
      }
    }
    (second as VarintWriter).writeLong(encoded)
  }

  /**
   * Positive values are widened without sign before doubling, and the result is cut back to 16
   * bits. For example, 100 maps to 200 and -100 maps to 199.
   */
  override fun encodeShort(value: Short) {
    val encoded: Short = if (value.toInt() == 0) {
      0
    } else if (value < 0) {
      (-value * 2 - 1).toShort()
    } else {
      ((value.toInt() and 0xffff) * 2).toShort()
    }
    (second as VarintWriter).writeShort(encoded)
  }

  /**
   * Always passes offset 0, so the data must start at the front of the input buffer, as in
   * queueInputBuffer.
   */
  override fun queueSecureInputBuffer(index: Int, cryptoData: CryptoData, presentationTimeUs: Long, flags: Int) {
    val cryptoInfo = cryptoData.frameworkCryptoInfo
    (first as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags)
  }

  override fun flush() {
    (first as MediaCodec).flush()
  }

  override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
    (first as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
  }

  /**
   * Must run on the service's worker thread after it has been initialized. Any status other than
   * 200 or 204, or any IOException, marks the batch failed and schedules a later attempt.
   */
  override fun onUploadComplete(url: String?, status: Int, error: IOException?, response: ByteArray?, headers: Map<*, *>?) {
    val service = third as MeasurementService
    service.getScheduler().checkOnWorkerThread()
    service.checkInitialized()
    val batch = second as UploadBatch
    val appId = first as String
    try {
      if (status != 200 && status != 204 || error != null) {
        service.getLog().verbose.log("Network upload failed. Will retry later. appId, status", appId, status)
        val database = service.database
        MeasurementService.ensureRegistered(database)
        database.markBatchFailed(batch.rowId)
        service.scheduleNextUpload()
      } else {
        val database = service.database
        MeasurementService.ensureRegistered(database)
        val rowId = batch.rowId
        database.checkOnWorkerThread()
        database.checkInitialized()
        C4_2.a()
        val config = database.host.config
        val flag = MeasurementFlags.UPLOAD_QUEUE
        if (config.isEnabled(null, flag)) {
          val sqlDatabase = database.getWritableDatabase()
          val args = arrayOf(rowId.toString())
          try {
            // A delete count other than 1 only logs a warning, while an SQLite error is logged and
            // rethrown, which skips the scheduling below but still runs finally.
            if (sqlDatabase.delete("upload_queue", "rowid=?", args) != 1) {
              database.getLog().warning.log("Deleted fewer rows from upload_queue than expected")
            }
          } catch (e: SQLiteException) {
            database.getLog().error.log(e, "Failed to delete a MeasurementBatch in a upload_queue table")
            throw e
          }
        }
        service.getLog().verbose.log("Successfully uploaded batch from upload queue. appId, status", appId, status)
        // While the network is up and this app has more pending batches, the next one is uploaded
        // at once instead of waiting for the scheduler.
        if (service.getConfig().isEnabled(null, flag)) {
          val network = service.network
          MeasurementService.ensureRegistered(network)
          if (network.isNetworkConnected()) {
            val queueDatabase = service.database
            MeasurementService.ensureRegistered(queueDatabase)
            if (queueDatabase.hasPendingBatches(appId)) {
              service.uploadQueue(appId)
              return
            }
          }
        }
        service.scheduleNextUpload()
      }
    } finally {
      // Runs on every path, including the early return and a rethrown error, so the uploading flag
      // is always cleared.
      service.isUploading = false
      service.onUploadFinished()
    }
  }

  /**
   * Prefers a recycled id: its generation is raised by one and the reissued id is recorded in
   * second. Otherwise it takes the next counter index, with 0 in the upper 32 bits and the index
   * in the lower 32, so index 5 yields id 5. require fails once the counter overflows into
   * negative values.
   */
  override fun nextId(): Long {
    val recycled = (third as ConcurrentLinkedQueue<RecycledId>).poll()
    val id: Long
    if (recycled != null) {
      val packed = recycled.packed
      val generation = RecycledId.generation(packed) + 1
      id = RecycledId.withGeneration(generation, packed)
      (second as ConcurrentLinkedQueue<RecycledId>).add(RecycledId(id))
    } else {
      val index = (first as AtomicInteger).getAndIncrement()
      require(index >= 0)
      id = (0L shl 32) or (index.toLong() and 0xffffffffL)
    }
    return id
  }

  /**
   * Availability 0 closes the channel with UpdateInstallError(-2), and 1 sends UpdateNotAvailable
   * and closes. For 2 or 3, installStatus 11 sends UpdateDownloaded and closes; any other status
   * registers the install listener and sends UpdateAvailable with the channel left open. Any other
   * availability sends nothing.
   */
  override fun onSuccess(result: Any?) {
    val info = result as UpdateInfo
    val availability = info.updateAvailability
    if (availability != 0) {
      if (availability != 1) {
        if (availability == 2 || availability == 3) {
          if (info.installStatus == 11) {
            ChannelOffers.offer(first as ProducerScope<Any?>, UpdateDownloaded(second as UpdateManager))
            (first as ProducerScope<Any?>).close()
          } else {
            val manager = second as UpdateManager
            val listener = third as InstallStateListener
            // The manager lock is taken first and the registry lock inside it.
            synchronized(manager) {
              val registry = manager.listenerRegistry
              synchronized(registry) {
                registry.logger.v("registerListener")
                registry.listeners.add(listener)
                registry.updateReceiverRegistration()
              }
            }
            ChannelOffers.offer(first as ProducerScope<Any?>, UpdateAvailable(second as UpdateManager, info))
          }
        }
      } else {
        ChannelOffers.offer(first as ProducerScope<Any?>, UpdateNotAvailable)
        (first as ProducerScope<Any?>).close()
      }
    } else {
      (first as ProducerScope<Any?>).close(UpdateInstallError(-2))
    }
  }

  override fun nested(): ValueEncoder {
    return third as WrappedEncoder
  }

  override fun seekMap(seekIndex: SeekIndex) {
    (first as StreamOutput).seekMap(seekIndex)
  }

  override fun releaseOutputBuffer(index: Int, renderTimeStampNs: Long) {
    (first as MediaCodec).releaseOutputBuffer(index, renderTimeStampNs)
  }

  override fun dequeueInputBufferIndex(): Int {
    return (first as MediaCodec).dequeueInputBuffer(0L)
  }

  /**
   * Polls without blocking. It loops past -3, the MediaCodec code for a changed output buffer
   * array, and below API 21 it refreshes the cached array so getOutputBuffer indexes the current
   * one. Every other result goes back to the caller.
   */
  override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
    var index: Int
    do {
      val codec = first as MediaCodec
      index = codec.dequeueOutputBuffer(info, 0L)
      if (index == -3 && Platform.SDK_INT < 21) {
        third = codec.outputBuffers
      }
    } while (index == -3)
    return index
  }

  /**
   * Clears the cached arrays first. stop is called only on API 30 through 32, and release runs in
   * finally even if stop throws.
   */
  override fun release() {
    val codec = first as MediaCodec
    second = null
    third = null
    try {
      val sdkInt = Platform.SDK_INT
      if (sdkInt >= 30 && sdkInt < 33) {
        codec.stop()
      }
    } finally {
      codec.release()
    }
  }

  override fun setOnFrameRenderedListener(listener: FrameRenderListener, handler: Handler) {
    val callback = FrameRenderedCallback(this, listener, 1)
    (first as MediaCodec).setOnFrameRenderedListener(callback, handler)
  }

  override fun releaseOutputBuffer(index: Int, render: Boolean) {
    (first as MediaCodec).releaseOutputBuffer(index, render)
  }

  /**
   * For kind 2, prints first and then the values reached by following M from the node in second,
   * as in name{a, b}. The L value of the node in second itself is not printed.
   */
  override fun toString(): String {
    return when (kind) {
      2 -> {
        val builder = StringBuilder(32)
        builder.append(first as String)
        builder.append('{')
        var node = (second as O1_2).M as O1_2?
        var separator = ""
        while (node != null) {
          val value = node.L as PropertyValue?
          builder.append(separator)
          if (value != null && PropertyValue::class.java.isArray) {
            val text = Arrays.deepToString(arrayOf<Any?>(value))
            builder.append(text, 1, text.length - 1)
          } else {
            builder.append(value)
          }
          node = node.M as O1_2?
          separator = ", "
        }
        builder.append('}').toString()
      }
      else -> super.toString()
    }
  }

  override fun endTracks() {
    (first as StreamOutput).endTracks()
  }

  override fun setVideoScalingMode(scalingMode: Int) {
    (first as MediaCodec).setVideoScalingMode(scalingMode)
  }

  /**
   * Below API 21, reads the array captured by the constructor.
   */
  override fun getInputBuffer(index: Int): ByteBuffer? {
    if (Platform.SDK_INT >= 21) {
      return (first as MediaCodec).getInputBuffer(index)
    }
    return (second as Array<ByteBuffer>)[index]
  }

  override fun apiType(): KClass<*> {
    return when (kind) {
      15 -> third as KClass<*>
      else -> (first as ProcessorDescriptor).apiType
    }
  }

  override fun setOutputSurface(surface: Surface) {
    (first as MediaCodec).setOutputSurface(surface)
  }

  /**
   * Below API 21, reads the array cached by the constructor and refreshed by
   * dequeueOutputBufferIndex.
   */
  override fun getOutputBuffer(index: Int): ByteBuffer? {
    if (Platform.SDK_INT >= 21) {
      return (first as MediaCodec).getOutputBuffer(index)
    }
    return (third as Array<ByteBuffer>)[index]
  }

  /**
   * Only type 3 tracks are wrapped. Each id gets one SubtitleTranscodingSink, created on first
   * request and returned from the cache afterwards, so output.track runs once per such id.
   */
  override fun track(id: Int, type: Int): SampleSink {
    val output = first as StreamOutput
    if (type != 3) {
      return output.track(id, type)
    }
    val sinks = third as SparseArray<SubtitleTranscodingSink>
    val existing = sinks.get(id)
    if (existing != null) {
      return existing
    }
    val created = SubtitleTranscodingSink(output.track(id, type), second as SubtitleParserProvider)
    sinks.put(id, created)
    return created
  }

  companion object {

    /**
     * Starts each of refresh, prepend and append from the previous combined value, or from
     * INCOMPLETE when there is none. Every helper call receives source.refresh as its refresh
     * input.
     */
    @JvmStatic
    fun computeNewState(
      holder: MultiTypeHolder,
      previousState: CombinedPageLoadStates?,
      source: PageLoadStates,
      remote: PageLoadStates?,
    ): CombinedPageLoadStates {
      val incomplete: PageLoadState = PageNotLoading.INCOMPLETE
      val previousRefresh = previousState?.refresh ?: incomplete
      val refresh = computeHelperState(previousRefresh, source.refresh, source.refresh, remote?.refresh)
      val previousPrepend = previousState?.prepend ?: incomplete
      val prepend = computeHelperState(previousPrepend, source.refresh, source.prepend, remote?.prepend)
      val previousAppend = previousState?.append ?: incomplete
      val append = computeHelperState(previousAppend, source.refresh, source.append, remote?.append)
      return CombinedPageLoadStates(refresh, prepend, append, source, remote)
    }

    // Keeps a loading state until both source and remote finish, unless the remote side failed.
    @JvmStatic
    fun computeHelperState(
      previousState: PageLoadState,
      sourceRefreshState: PageLoadState,
      sourceState: PageLoadState,
      remoteState: PageLoadState?,
    ): PageLoadState {
      // With no remote side, the source state passes through unchanged.
      if (remoteState == null) {
        return sourceState
      }
      // Example: with previous Loading, source refresh NotLoading and remote Loading, the previous
      // Loading is kept. Once the remote becomes NotLoading or an error, the remote state replaces
      // it. A previous state that is not Loading is always replaced by the remote one.
      return if (previousState !is PageLoading ||
        sourceRefreshState is PageNotLoading && remoteState is PageNotLoading ||
        remoteState is PageLoadError
      ) remoteState else previousState
    }

    /**
     * Keys the model by the class's qualified name under a fixed prefix, so every request for one
     * class shares a single stored instance. Local and anonymous classes have no qualified name
     * and are rejected.
     */
    @JvmStatic
    fun <T : ViewModel> getViewModelWithDefaultKey(holder: MultiTypeHolder, modelClass: KClass<T>): T {
      val qualifiedName = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
      return holder.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)
    }
  }
}
