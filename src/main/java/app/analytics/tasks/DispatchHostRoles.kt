/*
 * Gives one class many unrelated roles, chosen by the constructor that built it: type-system
 * queries, a GIF asset store factory, asset lookup by slot or UUID, a serializer cache, WebSocket
 * upgrade handling, handling of failed trigger registrations, ConstraintSet XML loading, a cached
 * string setting lookup and a plugin install step. Each constructor sets kind and fills the two
 * untyped slots primary and secondary. The methods that read state cast those slots to the types
 * their role needs, so a call on an instance built for another role fails with ClassCastException
 * or NullPointerException. The type-system members hold no state and pass their markers to
 * UriUtils, and several combine two of those calls or build on the bound helpers defined here.
 * get, contains and iterator read the storage pair set by the kind-8 constructor, and load,
 * transform and set share a loader function in primary with a follow-up function in secondary.
 */
package app.analytics.tasks

import android.content.ContentResolver
import android.content.Context
import android.content.res.XmlResourceParser
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import androidx.datastore.preferences.protobuf.b0_2
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.F1_2
import com.google.android.gms.internal.measurement.G1_2
import com.google.android.gms.internal.measurement.H1_2
import com.google.android.gms.internal.measurement.O1_2
import com.google.android.gms.internal.measurement.o2_2
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import app.collections.MonitorList
import app.collections.SequenceOps
import app.collections.ValueIterator
import app.util2.ListUtils
import app.util2.UiUtils
import app.util4.CommonUtils
import app.gif.GifLoaderConfig
import app.video.GifAssetLoader
import app.video.GifAssetType
import app.analytics3.MultiTypeHolder
import app.analytics3.PairHolder
import app.analytics3.TrackingHolder
import app.asset.AssetLoaderDispatchers
import app.asset.AssetManager
import app.asset.Endpoint
import app.asset.SessionSource
import app.asset.SessionStore
import app.asset3.AssetId
import app.asset3.AssetIndex
import app.asset3.SlotIndex
import app.asset3.UuidId
import app.asset2.AssetIterable
import app.asset2.StorageEntry2
import app.store.ReadableStore
import app.event.AppHost
import app.egl.PluginHostBase
import app.frame.ContinuationHolder
import app.frame.TaskHost
import app.frame.TaskScheduler
import app.frame.TaskSource
import app.functional.Left
import app.functional.Right
import app.functional.Raised as Result
import app.callback3.ResultCallback
import app.egl.PluginHost
import app.resources.TrackedResource
import app.timeline2.TimeState
import app.timeline2.AutomaticSource
import app.timeline2.Processor
import app.datatypes.Attachment
import app.collections.ValueSequence
import app.review.AppUtilsKt
import app.net.CapturedTypeImpl
import app.api2.ResolvableSource
import work.constraints.SettingsTask
import combinators.ReplaceFunction
import constraints.ConstraintEntry
import constraints.CustomAttributes
import constraints.LayoutConstraints
import descriptors.ClassDescriptor
import fonts.FontRegistry
import frames.Frame
import helpers.ListHelpers
import http.Call
import http.CallFactory
import http.Request
import http.Response
import httputil.HttpUtil
import javatypes.RawSimpleType
import lambdas.ContextLambda
import loaders.ResourceCombiner
import loaders.ResourceFilter
import loaders.ResourceLoader
import loaders.ResourceLoaderOther
import mappers.EntryMapper
import maps.UuidMap
import names.Name
import processing.ShaderProcessor
import kotlin.reflect.KClass
import kotlin.reflect.KType
import results.LoadResult
import scheduling.SchedulerService
import serial.KotlinTypePreparator
import serialcache.Holder
import serialcache.TypeSystemContext
import signatures.ElString
import signatures.MethodEntry
import sizing.SizeBuilder
import statics.StaticSlots
import taskset.TaskRegistry
import app.functions.DispatchingThunk
import timing.Timestamp2
import typechecker.CapturedTypeResult
import typechecker.Equivalence
import typechecker.FlexibleTypes
import typechecker.KotlinTypePreparatorImpl
import typechecker.KotlinTypeRefiner
import typechecker.TypeSystem
import typemarkers.ArgumentList
import list.BaseMarker
import typemarkers.CaptureMode
import list.ExtendedMarker
import list.Marker
import typemarkers.TypeArgumentList
import typemarkers.TypeConstructor
import typemarkers.Variance
import descriptor.ClassEntry
import types.ClassifierInfo
import descriptor.DefaultType
import types.FlexibleBase
import types.ResolvedType
import types.TypeArgument
import descriptor.TypeCheckerContext
import types.TypeProjectionEntry
import typeutils.UriUtils
import websocket.DeflateExtensions
import websocket.WebSocketSession
import worker.TaskWorker

// DispatchHost's roles whose classes do not compile yet: every kind but 15 (TimingPlugin) and the
// constructors' kinds that compile (13, 19 and the generic ones), which DispatchHost.kt keeps with setFiles
// and setName. This file stays on the left-out list.
class DispatchHostRoles : TaskHost, CallFactory, TaskScheduler, ReadableStore, SessionSource, Endpoint, TypeSystemContext, TypeSystem, ResultCallback, ResourceLoader {

    // from constructor(kind: Int)
            else -> {
                // In this branch each instance gets its own empty SparseIntArray in primary, while
                // secondary holds the same SizeBuilder.shared object for every instance built this
                // way.
                val builder = SizeBuilder.shared
                primary = SparseIntArray()
                secondary = builder
            }

    /**
     * Kind 14 is the constructor-equality role used by areEqualConstructors: equalityAxioms is
     * consulted first, and map then pairs class entries that count as equal in either direction.
     */
    constructor(map: HashMap<*, *>, equalityAxioms: Equivalence) {
        kind = 14
        primary = map
        secondary = equalityAxioms
    }

    /**
     * Kind 8 is the asset-lookup role: get resolves SlotIndex ids against indexedStorage and
     * UuidId ids against staticStorage, and iterator walks both. The type argument is not stored.
     */
    constructor(type: KType, indexedStorage: AssetIterable, staticStorage: MonitorList) {
        kind = 8
        primary = indexedStorage
        secondary = staticStorage
        // The DispatchingThunk built here is not kept, so any effect it has comes from its
        // constructor, with this instance reaching it through the ContextLambda and the
        // TrackingHolder.
        val callback = ContextLambda(this, 22)
        val holder = TrackingHolder(callback)
        DispatchingThunk(holder, 17)
    }

    /**
     * Kind 10 keeps the frame and the first map; map1 is accepted but not stored.
     */
    constructor(frame: Frame, map: HashMap<*, *>, map1: HashMap<*, *>) {
        kind = 10
        primary = frame
        secondary = map
    }

    /**
     * Kind 12 is the GIF asset role: isAnimated, assetType and sourceType read the GifAssetType
     * object in primary, and createStore passes the decoder config in secondary to the loader.
     */
    constructor(gifDecoderFactory: GifLoaderConfig) {
        kind = 12
        primary = GifAssetType
        secondary = gifDecoderFactory
    }

    /**
     * A definitely-not-null type is unwrapped to its original type; every other marker comes back
     * unchanged.
     */
    override fun originalIfDefinitelyNotNullable(e: BaseMarker): BaseMarker =
        UriUtils.asDefinitelyNotNullType(e)?.let { UriUtils.original(it) } ?: e

    override fun identicalArguments(e: BaseMarker, other: BaseMarker): Boolean =
        UriUtils.identicalArguments(e, other)

    /**
     * Raw types are recognised only by their runtime class RawSimpleType, with no call to
     * UriUtils.
     */
    override fun isRawType(receiver: Marker): Boolean =
        receiver is RawSimpleType

    override fun isOldCapturedType(c: ExtendedMarker): Boolean =
        UriUtils.isOldCapturedType(c)

    /**
     * A simple type uses its own constructor and a flexible type the constructor of its lower
     * bound; a marker that is neither makes lowerBoundIfFlexible throw.
     */
    override fun typeConstructor(d: Marker): ClassEntry =
        UriUtils.typeConstructor(UriUtils.asSimpleType(d) ?: lowerBoundIfFlexible(d))

    /**
     * Needs the kind-12 construction, because secondary must be the GifLoaderConfig. The io
     * dispatcher fills two of the loader's dispatcher parameters and the network dispatcher fills
     * the last one.
     */
    override fun createStore(dispatchers: AssetLoaderDispatchers): SessionStore {
        val io: CoroutineDispatcher = dispatchers.io
        val decoderFactory = secondary as GifLoaderConfig
        val network: CoroutineDispatcher = dispatchers.network
        return GifAssetLoader(decoderFactory, io, io, network)
    }

    override fun isCapturedTypeImpl(receiver: ExtendedMarker): Boolean =
        receiver is CapturedTypeImpl

    override fun isDenotable(g: TypeConstructor): Boolean =
        UriUtils.isDenotable(g)

    /**
     * True only when the marker is a simple type that also has a definitely-not-null view;
     * flexible types give false before that view is asked for.
     */
    override fun isDefinitelyNotNullType(d: Marker): Boolean =
        UriUtils.asSimpleType(d)?.let { UriUtils.asDefinitelyNotNullType(it) } != null

    override fun argumentVariance(x: TypeArgument): Variance =
        UriUtils.argumentVariance(x)

    override fun isIntersection(g: TypeConstructor): Boolean =
        UriUtils.isIntersection(g)

    override fun captureStatus(c: ExtendedMarker): CaptureMode =
        UriUtils.captureStatus(c)

    override fun isIntegerLiteralConstructor(g: TypeConstructor): Boolean =
        UriUtils.isIntegerLiteralConstructor(g)

    /**
     * Uses the same two steps as isDefinitelyNotNullType: a marker that is not a simple type gives
     * false before the captured-type lookup runs.
     */
    override fun isCapturedType(e: BaseMarker): Boolean =
        UriUtils.asSimpleType(e)?.let { UriUtils.asCapturedType(this, it) } != null

    override fun original(p: ClassifierInfo): DefaultType =
        UriUtils.original(p)

    override fun isDenotableType(e: BaseMarker): Boolean =
        UriUtils.isDenotable(UriUtils.typeConstructor(e))

    /**
     * Keeps one serializer per Java class, with secondary as the ConcurrentHashMap cache and
     * primary as the factory function. Keys are Java classes, so KClass objects for the same class
     * share one entry. Two threads that miss at once may both run the factory, but both return the
     * value of whichever Holder was stored first.
     */
    override fun serializerFor(key: KClass<*>): KotlinTypePreparator {
        val map = secondary as ConcurrentHashMap<Class<*>, Any>
        val type = UriUtils.javaClassOf(key)
        var entry = map[type]
        if (entry == null) {
            val holder = Holder((primary as Function1<KClass<*>, KotlinTypePreparator>).invoke(key))
            // putIfAbsent returns the holder another thread stored first; only a null return means
            // the new holder is the one in the map.
            entry = map.putIfAbsent(type, holder)
            if (entry == null) {
                entry = holder
            }
        }
        // The map stores Holder wrappers, and only the wrapped value is returned.
        return (entry as Holder).value
    }

    override fun combine(other: ResourceLoaderOther): LoadResult =
        ListUtils.combine(this, other)

    override fun fold(initial: Boolean, function: Function2<Any?, Any?, Any?>, o: Any?, function1: Function1<Any?, Any?>): Any? =
        CommonUtils.fold(this, initial, function, o, function1)

    override fun isAnimated(): Boolean =
        (primary as GifAssetType).isAnimated

    override fun asSimpleType(d: Marker): DefaultType? =
        UriUtils.asSimpleType(d)

    /**
     * Needs both a class constructor and a marker that is not marked nullable; e.g. a nullable
     * class type gives false.
     */
    override fun isNonNullClassType(e: BaseMarker): Boolean =
        UriUtils.isClassConstructor(typeConstructor(e)) && !UriUtils.isNullableType(e)

    override fun asFlexibleType(d: Marker): FlexibleBase? =
        UriUtils.asFlexibleType(d)

    override fun visitStubType(e: BaseMarker) {
        UriUtils.visitStubType(e)
    }

    override fun isStubType(e: BaseMarker): Boolean =
        UriUtils.isStubType(e)

    /**
     * Needs the file list in primary and the name string in secondary; a null list fails with
     * IllegalStateException before any task is built.
     */
    fun build(): SettingsTask {
        val list = primary as List<*>? ?: throw IllegalStateException("Missing required properties: files")
        return SettingsTask(secondary as String, list)
    }

    override fun supertypes(g: TypeConstructor): Collection<*> =
        UriUtils.supertypes(g)

    /**
     * Folds over this loader from true with the default combiner and filter, then inverts the
     * result, so true means the attachment did not pass. A non-Attachment argument fails the cast.
     */
    fun rejects(attachment: Any?): Boolean =
        !(fold(true, ResourceCombiner.DEFAULT, attachment as Attachment, ResourceFilter.DEFAULT) as Boolean)

    /**
     * The flag travels with this instance inside a DeferredCall that is submitted to the executor
     * of the TaskWorker in secondary, and the result of submit is returned.
     */
    override fun then(o: Any?): ContinuationHolder {
        val flag = o as Boolean
        return (secondary as TaskWorker).executor.submit(DeferredCall(3, this, flag))
    }

    /**
     * Both leading flags are true, and this instance is the type system the context queries, so
     * every type method in this class serves that context.
     */
    fun newTypeCheckerContext(): TypeCheckerContext =
        TypeCheckerContext(true, true, this, KotlinTypePreparatorImpl.DEFAULT, FlexibleTypes.DEFAULT)

    override fun capturedConstructor(c: ExtendedMarker): KotlinTypeRefiner =
        UriUtils.capturedConstructor(c)

    /**
     * Handles a failed registerTriggerAsync for the trigger in primary, using the ExportViewModel
     * in secondary. With error handling off it only logs and processes the queue. Otherwise it
     * sorts the error into retry now, retry with backoff, or drop. The backoff delay doubles after
     * each scheduled retry and goes back to 1 second once it is above 32.
     */
    fun onRegistrationFailure(throwable: Throwable) {
        val service = secondary as ExportViewModel
        // Checked before any queue or flag state is touched.
        service.checkOnWorkerThread()
        // The in-flight flag is cleared on every path, before any of the branches below.
        service.registrationInFlight = false
        val params = service.host as ProductQueryParams
        // With TRIGGER_ERROR_HANDLING off, the failure is only logged as an error and the queue
        // processed; the trigger is neither re-queued nor recorded as dropped.
        if (!params.config.isEnabled(null, MeasurementFlags.TRIGGER_ERROR_HANDLING)) {
            service.processQueue()
            service.log().error.logThrowable(throwable, "registerTriggerAsync failed with throwable")
            return
        }
        // 1 = retry now, 2 = retry with backoff, 3 = drop the trigger
        val outcome: Int
        // Errors are sorted only with TRIGGER_ERROR_CLASSIFICATION on. Without it, or when the
        // throwable has no message, every failure becomes retry with backoff (2).
        if (params.config.isEnabled(null, MeasurementFlags.TRIGGER_ERROR_CLASSIFICATION)) {
            val message = throwable.message
            // Reset for each classified failure and set again only for a retry-now error whose
            // message contains Background.
            service.backgroundRestricted = false
            if (message != null) {
                // Retry now covers IllegalStateException, a message containing garbage collected,
                // and a class named ServiceUnavailableException; e.g. an IllegalStateException
                // whose message contains Background gives outcome 1 and sets backgroundRestricted.
                if (throwable is IllegalStateException || message.contains("garbage collected")
                    || throwable.javaClass.simpleName == "ServiceUnavailableException"
                ) {
                    if (message.contains("Background")) {
                        service.backgroundRestricted = true
                    }
                    outcome = 1
                } else if (throwable is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    // A SecurityException is dropped unless its message ends with
                    // READ_DEVICE_CONFIG; that case and every other error use backoff.
                    outcome = 3
                } else {
                    outcome = 2
                }
            } else {
                outcome = 2
            }
        } else {
            outcome = 2
        }
        // primary holds the trigger being registered, and each of the three outcomes either
        // re-queues it or records it as dropped.
        val trigger = primary as Layer

        // Turns the 1-based outcome into 0-based branches: 0 retry now, 1 backoff, 2 drop.
        when (outcome - 1) {
            0 -> {
                val log = service.log()
                val appId = EventLog.safeValue(params.identity().appId())
                val error = EventLog.safeValue(throwable.toString())
                log.warning.logTwoArgs("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", appId, error)
                // Retry now re-queues the trigger and resets the backoff to 1 second without
                // scheduling the retry task.
                service.retryDelaySeconds = 1
                service.pendingTriggers().add(trigger)
            }
            1 -> {
                service.pendingTriggers().add(trigger)
                // Trace from a delay of 1: retries are scheduled after 1, 2, 4, 8, 16 and 32
                // seconds, doubling each time. The delay then stands at 64, so the next failure
                // resets it to 1, logs and schedules nothing, while the trigger stays queued.
                if (service.retryDelaySeconds > 32) {
                    service.retryDelaySeconds = 1
                    val log = service.log()
                    val appId = EventLog.safeValue(params.identity().appId())
                    val error = EventLog.safeValue(throwable.toString())
                    log.warning.logTwoArgs("registerTriggerAsync failed. May try later. App ID, throwable", appId, error)
                } else {
                    val log = service.log()
                    val appId = EventLog.safeValue(params.identity().appId())
                    val delay = EventLog.safeValue(service.retryDelaySeconds.toString())
                    val error = EventLog.safeValue(throwable.toString())
                    log.warning.logThreeArgs("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error)
                    val delaySeconds = service.retryDelaySeconds
                    // The RetryTask is made once and reused by later schedules.
                    if (service.retryTask == null) {
                        service.retryTask = RetryTask(service, params, 0)
                    }
                    // Converts seconds to milliseconds; e.g. a delay of 4 schedules the task after
                    // 4000 ms.
                    service.retryTask!!.schedule((delaySeconds * 1000).toLong())
                    service.retryDelaySeconds = service.retryDelaySeconds shl 1
                }
            }
            2 -> {
                val log = service.log()
                val appId = EventLog.safeValue(params.identity().appId())
                log.error.logTwoArgs("registerTriggerAsync failed. Dropping URI. App ID, Throwable", appId, throwable)
                // A drop records the trigger's source with its timestamp in the stored array of
                // dropped triggers, writes the array back, resets the backoff and processes the
                // queue.
                val array = service.prefs().readDroppedTriggers()
                val timestamp = trigger.timestamp
                array.put(trigger.source, timestamp)
                service.prefs().writeDroppedTriggers(array)
                service.retryDelaySeconds = 1
                service.processQueue()
            }
        }
    }

    /**
     * Reads one ConstraintSet element. It finds the id attribute, then walks the pull parser from
     * the current event up to the ConstraintSet end tag, building an entry for each Constraint,
     * ConstraintOverride, Guideline or Barrier and filling its sections. The result is stored in
     * the SparseArray in secondary under that id. Nothing is stored when the element has no id
     * attribute.
     */
    fun loadConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraints = LayoutConstraints()
        val attributeCount = parser.getAttributeCount()

        // -1 marks an id not yet resolved.
        var identifier = -1
        for (index in 0 until attributeCount) {
            val attributeName = parser.getAttributeName(index)
            val attributeValue = parser.getAttributeValue(index)
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                // A reference holding a slash is looked up as an id resource by the part after the
                // first slash.
                if (attributeValue.contains("/")) {
                    val address = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    identifier = context.getResources().getIdentifier(address, "id", context.getPackageName())
                }
                // If the id is still -1, the value after its first character is parsed as a
                // decimal number; e.g. #12 gives 12. This runs outside the try, so a non-numeric
                // rest throws NumberFormatException out of the method.
                if (identifier == -1) {
                    if (attributeValue.length > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1))
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var eventType = parser.getEventType()
                    var entry: ConstraintEntry? = null
                    // Pull-parser event numbers are 0 start document, 1 end document, 2 start tag
                    // and 3 end tag; the loop stops at the end of the document or at the
                    // ConstraintSet end tag.
                    parsing@ while (eventType != 1) {
                        if (eventType != 0) {
                            if (eventType != 2) {
                                if (eventType == 3) {
                                    val name = parser.getName()
                                    // End tags are matched without regard to case, while the start
                                    // tags below must match exactly.
                                    val localeLowercase = name.lowercase(Locale.ROOT)
                                    val endTag = when (localeLowercase) {
                                        "constraintset" -> 0
                                        "constraint" -> 1
                                        "constraintoverride" -> 2
                                        "guideline" -> 3
                                        else -> -1
                                    }
                                    if (endTag == 0) {
                                        break@parsing
                                    }
                                    // Only these three end tags store the open entry under its
                                    // view id and clear it.
                                    if (endTag == 1 || endTag == 2 || endTag == 3) {
                                        constraints.entries.put(entry!!.viewId, entry)
                                        entry = null
                                    }
                                }
                            } else {
                                val name = parser.getName()
                                val startTag = when (name) {
                                    "Constraint" -> 0
                                    "ConstraintOverride" -> 1
                                    "Guideline" -> 2
                                    "Barrier" -> 3
                                    "CustomAttribute" -> 8
                                    "CustomMethod" -> 9
                                    "PropertySet" -> 4
                                    "Transform" -> 5
                                    "Layout" -> 6
                                    "Motion" -> 7
                                    else -> -1
                                }
                                // Guideline and Barrier build a plain entry and then mark it.
                                // PropertySet, Transform, Layout, Motion and the two custom tags
                                // fill the open entry and throw RuntimeException with the line
                                // number when no entry is open.
                                when (startTag) {
                                    // The boolean passed to fill is true only for
                                    // ConstraintOverride.
                                    0 -> entry = LayoutConstraints.fill(context, Xml.asAttributeSet(parser), false)
                                    1 -> entry = LayoutConstraints.fill(context, Xml.asAttributeSet(parser), true)
                                    2 -> {
                                        entry = LayoutConstraints.fill(context, Xml.asAttributeSet(parser), false)
                                        entry.layout.isGuideline = true
                                    }
                                    3 -> {
                                        entry = LayoutConstraints.fill(context, Xml.asAttributeSet(parser), false)
                                        // Barrier entries are told apart by helperType 1.
                                        entry.layout.helperType = 1
                                    }
                                    4 -> {
                                        if (entry == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber())
                                        }
                                        entry.propertySet.load(context, Xml.asAttributeSet(parser))
                                    }
                                    5 -> {
                                        if (entry == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber())
                                        }
                                        entry.transform.load(context, Xml.asAttributeSet(parser))
                                    }
                                    6 -> {
                                        if (entry == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber())
                                        }
                                        entry.layout.load(context, Xml.asAttributeSet(parser))
                                    }
                                    7 -> {
                                        if (entry == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber())
                                        }
                                        entry.motion.load(context, Xml.asAttributeSet(parser))
                                    }
                                    8, 9 -> {
                                        if (entry == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber())
                                        }
                                        // Both custom tags go to CustomAttributes.parse, which
                                        // gets the parser itself rather than an attribute set.
                                        CustomAttributes.parse(context, parser, entry.customAttributes)
                                    }
                                }
                            }
                        } else {
                            // At the start-document event only the name is read and nothing is
                            // built.
                            parser.getName()
                        }
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    // Parse and IO errors are printed, not thrown, and the partly filled
                    // constraints are still stored below.
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                (secondary as SparseArray<Any?>).put(identifier, constraints)
                return
            }
        }
    }

    /**
     * Gives the upper bound of a flexible type, or the marker itself as a simple type; a marker
     * that is neither throws NullPointerException at the !!.
     */
    override fun upperBoundIfFlexible(d: Marker): DefaultType {
        val t = UriUtils.asFlexibleType(d)
        return (t?.let { UriUtils.upperBound(it) } ?: UriUtils.asSimpleType(d))!!
    }

    override fun asCapturedType(e: BaseMarker): ExtendedMarker? =
        UriUtils.asCapturedType(this, e)

    fun visitField(name: Name, desc: String): PairHolder {
        val s = name.asString()
        return PairHolder(this, ElString("$s#$desc"))
    }

    /**
     * A SlotIndex is looked up by position in the indexed storage and accepted only when its
     * generation matches. A UuidId goes to the UUID map of the static storage, and any other id
     * throws. Missing entries give null.
     */
    override fun get(id: AssetId): Any? {
        return if (id is SlotIndex) {
            val packed = id.packed
            val storage = primary as AssetIterable
            // The list index is the packed value as an Int less 65536; e.g. 65538 reads index 2,
            // and an index outside the list gives null.
            var entry = ListHelpers.getOrNull(packed.toInt() - 65536, storage.entries) as StorageEntry2?
            var value: Any? = null
            if (entry != null) {
                // An entry whose generation differs from the one encoded in the id gives null
                // rather than its current value.
                if (AssetIndex.generationOf(packed) != entry.generation) {
                    entry = null
                }
                if (entry != null) {
                    value = entry.value
                }
            }
            value
        } else {
            if (id !is UuidId) {
                throw NoWhenBranchMatchedException()
            }
            val key = id.uuid
            val statics = secondary as MonitorList
            ((statics.backing as StaticSlots).table as UuidMap).get(key)
        }
    }

    /**
     * Wraps the signature made from the name and descriptor in a MethodEntry bound to this
     * instance.
     */
    fun visitMethod(name: Name, desc: String): MethodEntry {
        val s = name.asString()
        val signature = b0_2.l(s, desc)
        return MethodEntry(this, ElString(signature))
    }

    /**
     * Resolves o through AppUtilsKt and maps it. If either the resolved or the mapped value is
     * null, the host's fallback is returned, cast to Boolean.
     */
    override fun mapOrDefault(host: PluginHost, o: Any?, map: Function1<Any?, Any?>): Any? {
        val resolved = AppUtilsKt.resolve(this, o)
        if (resolved != null) {
            val mapped = map.invoke(resolved)
            if (mapped != null) {
                return mapped
            }
        }
        return host.fallback as Boolean
    }

    /**
     * Looks up the string for the key held in secondary, through a shared cache whose monitor
     * guards every change to it. First use creates the value map and registers a content observer.
     * After an invalidation the string map and the four typed caches are cleared and a new version
     * object is made. Keys under a listed prefix come only from one bulk read of those prefixes;
     * other keys are read one at a time.
     */
    fun readGservicesString(): Any? {
        val supplier = primary as O1_2
        val key = secondary as String
        val contentResolver: ContentResolver? = (supplier.L as Context).getContentResolver()
        val cache = D1_2.a
        // The context must supply a ContentResolver, otherwise IllegalStateException is thrown
        // before the cache is touched.
        if (contentResolver == null) {
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }
        // Records the cache version this lookup belongs to, so it can be compared again after the
        // single-key read done outside the lock.
        var version: Any? = null
        synchronized(cache) {
            // On first use the value map, a version object and an observer on the cache's URI
            // (descendants included) are set up.
            if (cache.values == null) {
                (cache.invalidated as AtomicBoolean).set(false)
                cache.values = HashMap<String, String?>(16, 1.0f)
                cache.version = Any()
                contentResolver.registerContentObserver(F1_2.a, true, G1_2(cache, 0))
            } else if ((cache.invalidated as AtomicBoolean).getAndSet(false)) {
                (cache.values as HashMap<*, *>).clear()
                (cache.booleanCache as HashMap<*, *>).clear()
                (cache.intCache as HashMap<*, *>).clear()
                (cache.longCache as HashMap<*, *>).clear()
                (cache.floatCache as HashMap<*, *>).clear()
                // A new identity object, so reads that began before the reset do not write into
                // the cleared map.
                cache.version = Any()
                cache.prefixesLoaded = false
            }
            version = cache.version
            val values = cache.values as HashMap<String, String?>
            // A cached null counts as a hit, so a key already known to be absent gives null
            // without another read.
            if (values.containsKey(key)) {
                return values[key]
            }
            // A key under any listed prefix is answered from the bulk load alone, giving the
            // loaded value or null; it never reaches the single-key read.
            for (prefix in cache.prefixes as Array<String>) {
                if (key.startsWith(prefix)) {
                    if (!cache.prefixesLoaded) {
                        val prefixes = cache.prefixes as Array<String>
                        try {
                            val map = o2_2.d(contentResolver, prefixes, o2_2(1)) as HashMap<String, String?>
                            // Keys already held in the boolean, int, long or float caches are
                            // taken out of the bulk result, so the string map gains only keys
                            // absent from those caches.
                            if (map.isNotEmpty()) {
                                val set = map.keys
                                set.removeAll((cache.booleanCache as HashMap<String, *>).keys)
                                set.removeAll((cache.intCache as HashMap<String, *>).keys)
                                set.removeAll((cache.longCache as HashMap<String, *>).keys)
                                set.removeAll((cache.floatCache as HashMap<String, *>).keys)
                            }
                            if (map.isNotEmpty()) {
                                // An empty value map is replaced by the loaded map; otherwise the
                                // loaded entries are merged in and overwrite equal keys.
                                if ((cache.values as HashMap<String, String?>).isEmpty()) {
                                    cache.values = map
                                } else {
                                    (cache.values as HashMap<String, String?>).putAll(map)
                                }
                            }
                            // Set only when the bulk read did not throw, so after a failure the
                            // next prefixed lookup tries the bulk read again.
                            cache.prefixesLoaded = true
                        } catch (ignored: H1_2) {
                        }
                        val loaded = cache.values as HashMap<String, String?>
                        if (loaded.containsKey(key)) {
                            return loaded[key]
                        }
                    }
                    return null
                }
            }
        }
        var value: String?
        try {
            // The single-key read runs outside the lock; if it throws the caught exception, null
            // is returned and nothing is cached.
            value = o2_2.c(contentResolver, key)
        } catch (ignored: H1_2) {
            return null
        }
        if (value != null && value.equals(null)) {
            value = null
        }
        synchronized(cache) {
            // only cache the value if the cache was not reset meanwhile
            if (version === cache.version) {
                (cache.values as HashMap<String, String?>)[key] = value
            }
        }
        return value
    }

    override fun isMarkedNullable(e: BaseMarker): Boolean =
        UriUtils.isMarkedNullable(e)

    override fun captureForSubtyping(e: BaseMarker): DefaultType? =
        UriUtils.captureForSubtyping(e)

    override fun assetType(): KType =
        (primary as GifAssetType).assetType

    /**
     * Defined through get, so an entry holding null counts as absent.
     */
    override fun contains(id: AssetId): Boolean =
        get(id) != null

    /**
     * primary is the loader function, and transform and set build on its result.
     */
    override fun load(o: Any?): Result<Any?> =
        (primary as Function1<Any?, Result<Any?>>).invoke(o)

    override fun asTypeArgument(d: Marker): TypeProjectionEntry =
        UriUtils.asTypeArgument(d)

    override fun anyMatch(query: ValueSequence, function: Function1<Any?, Any?>): Boolean =
        CommonUtils.anyMatch(this, query, function)

    override fun unwrap(d: Marker): ResolvedType =
        UriUtils.unwrap(d)

    override fun hasRecursiveBounds(parameter: ClassDescriptor, g: TypeConstructor): Boolean =
        UriUtils.hasRecursiveBounds(parameter, g)

    override fun simpleTypeConstructor(e: BaseMarker): ClassEntry =
        UriUtils.typeConstructor(e)

    override fun visitDynamic(d: Marker) {
        UriUtils.asFlexibleType(d)?.let { UriUtils.asDynamicType(it) }
    }

    override fun parametersCount(g: TypeConstructor): Int =
        UriUtils.parametersCount(g)

    override fun argumentAt(d: Marker, i: Int): TypeArgument =
        UriUtils.argumentAt(d, i)

    override fun lowerType(c: ExtendedMarker): ResolvedType? =
        UriUtils.lowerType(c)

    override fun hasFlexibleNullability(type: ResolvedType): Boolean =
        UriUtils.isMarkedNullable(lowerBoundIfFlexible(type)) != UriUtils.isMarkedNullable(upperBoundIfFlexible(type))


    override fun isClassConstructor(g: TypeConstructor): Boolean =
        UriUtils.isClassConstructor(g)

    override fun intersectTypes(types: ArrayList<*>): ResolvedType? =
        UiUtils.intersectTypes(types)

    /**
     * Gives the indexed storage's values followed by the static storage's, each mapped by its own
     * EntryMapper, as one sequence.
     */
    override fun iterator(): Iterator<*> {
        val sequence = SequenceOps.concat(
            SequenceOps.map(ListHelpers.asSequence(primary as AssetIterable), EntryMapper(28)),
            SequenceOps.map(ListHelpers.asSequence(secondary as MonitorList), EntryMapper(29))
        )
        return ValueIterator(sequence)
    }

    override fun isNothingConstructor(g: TypeConstructor): Boolean =
        UriUtils.isNothingConstructor(g)

    /**
     * A type marker counts its arguments and an ArgumentList gives its size; anything else makes
     * error throw IllegalStateException.
     */
    override fun listSize(f: TypeArgumentList): Int =
        when (f) {
            is BaseMarker -> UriUtils.argumentsCount(f as Marker)
            is ArgumentList -> (f as ArgumentList).size()
            else -> error("unknown type argument list type: $f, ${f::class}")
        }

    override fun isNothing(e: BaseMarker): Boolean =
        UriUtils.isNothingConstructor(UriUtils.typeConstructor(e))

    override fun makeNotNull(d: Marker): Marker =
        UriUtils.makeNotNull(this, d)

    override fun projectionOf(b: ResolvableSource): TypeArgument? =
        UriUtils.projectionOf(b)

    /**
     * Both constructors must be ClassEntry, or require throws IllegalArgumentException. They are
     * equal if UriUtils finds them equal, else if the Equivalence in secondary does, else if the
     * map in primary pairs them either way; e.g. with the map {A to B}, the pair (B, A) matches
     * through the second lookup.
     */
    override fun areEqualConstructors(c1: TypeConstructor, c2: TypeConstructor): Boolean {
        require(c1 is ClassEntry)
        require(c2 is ClassEntry)
        if (!UriUtils.constructorsEqual(c1, c2)) {
            val left = c1 as ClassEntry
            val right = c2 as ClassEntry
            if (!(secondary as Equivalence).areEqual(left, right)) {
                val map = primary as HashMap<ClassEntry, ClassEntry>?
                if (map != null) {
                    val leftMatch = map[left]
                    val rightMatch = map[right]
                    if (leftMatch != null && leftMatch == right || rightMatch != null && rightMatch == left) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }

    override fun resolveValue(o: Any?): Any? {
        return AppUtilsKt.resolve(this, o)
    }

    override fun withNullability(e: BaseMarker, nullable: Boolean): DefaultType? =
        UriUtils.withNullability(e, nullable)

    override fun correspondingSupertypes(e: BaseMarker): Collection<*> =
        UriUtils.correspondingSupertypes(this, e)

    override fun asDefinitelyNotNullType(e: BaseMarker): ClassifierInfo? =
        UriUtils.asDefinitelyNotNullType(e)

    override fun upperBound(t: FlexibleBase): DefaultType? =
        UriUtils.upperBound(t)

    /**
     * Removes the finished task's source from the registry's pending set under the registry lock,
     * without looking at the task's result.
     */
    override fun onComplete(task: ContinuationHolder) {
        val registry = primary as TaskRegistry
        val source = secondary as TaskSource
        synchronized(registry.lock) {
            registry.pending.remove(source)
        }
    }

    /**
     * A failed upgrade request fails the WebSocket with no response attached.
     */
    override fun onFailure(call: Call, e: IOException) {
        (primary as WebSocketSession).failWebSocket(e, null)
    }

    /**
     * Completes the WebSocket handshake: it checks the upgrade and takes the exchange's streams,
     * then parses every Sec-WebSocket-Extensions header into DeflateExtensions. It closes with
     * 1010 when the reply holds anything the client will not accept, then sets up the reader and
     * writer, reports onOpen and enters the read loop.
     */
    override fun onResponse(call: Call, response: Response) {
        val exchange = response.exchange
        val streams = try {
            (primary as WebSocketSession).checkUpgradeSuccess(response, exchange)
            // exchange!! is reached only after the upgrade check has passed.
            exchange!!.newWebSocketStreams()
        } catch (e1: IOException) {
            // On a failed check the exchange is completed with both flags true, the socket is
            // failed with this response, and the response is closed quietly.
            exchange?.complete(true, true, null)
            (primary as WebSocketSession).failWebSocket(e1, response)
            HttpUtil.closeQuietly(response)
            return
        }
        val headers = response.headers
        val size = headers.size()
        var perMessageDeflate = false
        var clientNoContextTakeover = false
        var serverNoContextTakeover = false
        var unknownValues = false
        var clientMaxWindowBits: Int? = null
        var serverMaxWindowBits: Int? = null
        // Every matching header is scanned, so parameters spread over several headers are merged
        // and repeats across them are caught.
        for (index in 0 until size) {
            if (headers.name(index).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
                val header = headers.value(index)
                var pos = 0
                while (pos < header.length) {
                    // An extension ends at the next comma or at the end of the header, and its
                    // name ends at the first semicolon inside it.
                    val extensionEnd = HttpUtil.findDelimiter(header, ',', pos, 0, 4)
                    val nameEnd = HttpUtil.delimiterOffset(header, pos, extensionEnd, ';')
                    val extension = HttpUtil.trimSubstring(pos, nameEnd, header)
                    pos = nameEnd + 1
                    if (extension.equals("permessage-deflate", ignoreCase = true)) {
                        // A second permessage-deflate offer marks the reply as holding unknown
                        // values.
                        if (perMessageDeflate) {
                            unknownValues = true
                        }
                        while (pos < extensionEnd) {
                            val parameterEnd = HttpUtil.delimiterOffset(header, pos, extensionEnd, ';')
                            val equalsIndex = HttpUtil.delimiterOffset(header, pos, parameterEnd, '=')
                            val parameterName = HttpUtil.trimSubstring(pos, equalsIndex, header)
                            // A parameter without '=' has no value.
                            val parameterValue = if (equalsIndex < parameterEnd) {
                                kotlin.text.y_2.P(HttpUtil.trimSubstring(equalsIndex + 1, parameterEnd, header))
                            } else {
                                null
                            }
                            pos = parameterEnd + 1
                            // client_max_window_bits needs an integer value. A missing or
                            // non-integer value falls through to the unknown mark below, and so
                            // does a repeat.
                            if (parameterName.equals("client_max_window_bits", ignoreCase = true)) {
                                if (clientMaxWindowBits != null) {
                                    unknownValues = true
                                }
                                clientMaxWindowBits = parameterValue?.toIntOrNull()
                                if (clientMaxWindowBits != null) {
                                    continue
                                }
                            } else if (parameterName.equals("client_no_context_takeover", ignoreCase = true)) {
                                if (clientNoContextTakeover) {
                                    unknownValues = true
                                }
                                // The no-context-takeover flags take no value, so giving one, or
                                // repeating the flag, is marked unknown.
                                if (parameterValue != null) {
                                    unknownValues = true
                                }
                                clientNoContextTakeover = true
                                continue
                            } else if (parameterName.equals("server_max_window_bits", ignoreCase = true)) {
                                if (serverMaxWindowBits != null) {
                                    unknownValues = true
                                }
                                serverMaxWindowBits = parameterValue?.toIntOrNull()
                                if (serverMaxWindowBits != null) {
                                    continue
                                }
                            } else if (parameterName.equals("server_no_context_takeover", ignoreCase = true)) {
                                if (serverNoContextTakeover) {
                                    unknownValues = true
                                }
                                if (parameterValue != null) {
                                    unknownValues = true
                                }
                                serverNoContextTakeover = true
                                continue
                            }
                            // Reached for unknown parameter names and for window-bits values that
                            // are not integers.
                            unknownValues = true
                        }
                        perMessageDeflate = true
                    } else {
                        // Any extension other than permessage-deflate is marked unknown.
                        unknownValues = true
                    }
                }
            }
        }
        val extensions = DeflateExtensions(
            perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover,
            serverMaxWindowBits, serverNoContextTakeover, unknownValues
        )
        (primary as WebSocketSession).extensions = extensions
        // Closes with 1010 when anything unknown was seen, when client_max_window_bits appears at
        // all, or when server_max_window_bits lies outside 8..15; e.g. server_max_window_bits=7
        // closes and 15 does not.
        if (unknownValues || clientMaxWindowBits != null || (serverMaxWindowBits != null && serverMaxWindowBits !in 8..15)) {
            val session = primary as WebSocketSession
            // The queue is cleared and close is called under the session lock, after which setup
            // of the reader and writer still goes on below.
            synchronized(session) {
                session.messageQueue.clear()
                session.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }

        try {
            // The name joins the client name, WebSocket and the redacted URL of the request in
            // secondary.
            val name = HttpUtil.clientName + " WebSocket " + (secondary as Request).url.redact()
            (primary as WebSocketSession).initReaderAndWriter(name, streams)
            val session = primary as WebSocketSession
            // onOpen fires after the streams are set up and before loopReader starts; an exception
            // anywhere in this block fails the socket.
            session.listener.onOpen(session, response)
            (primary as WebSocketSession).loopReader()
        } catch (e: Exception) {
            (primary as WebSocketSession).failWebSocket(e, null)
        }
    }

    override fun argumentOf(f: TypeArgumentList, i: Int): TypeArgument {
        return when (f) {
            is BaseMarker -> UriUtils.argumentAt(f as Marker, i)
            is ArgumentList -> (f as ArgumentList).get(i) as TypeArgument
            else -> error("unknown type argument list type: $f, ${f::class}")
        }
    }

    // from install(app: AppHost): the RichTextPlugin role (kind 17); its constructor and the two
    // shader registrations are in DispatchHost.kt
            else -> {
                // Install needs an AssetManager among the app's components and throws
                // IllegalArgumentException without one.
                val host: PluginHostBase = app.components
                val component = host.find(AssetManager.KEY) ?: throw IllegalArgumentException("RichTextPlugin requires AssetManager")
                val assets = component as AssetManager
                // The glyph loader (RichGlyphLoader) is registered in DispatchHost.kt.
                val processor = primary as ShaderProcessor
                val registry = secondary as FontRegistry
                // This handler, pairing the shader processor with the font registry, is registered
                // on every install.
                assets.registerHandler(MultiTypeHolder(processor, registry))
                // The second handler, bound to the scheduler's computation scope, is registered
                // only when a SchedulerService is present.
                val scheduler = host.find(SchedulerService.KEY) as SchedulerService?
                if (scheduler != null) {
                    val scope: CoroutineScope = scheduler.scope("computation")
                    assets.registerHandler(PairHolder(processor, scope))
                }
                // Added after the handlers, whether or not a scheduler was found.
                app.add(TrackedResource())
            }


    override fun visitStubForTypeVariable(e: BaseMarker) {
        UriUtils.visitStubForTypeVariable(e)
    }

    override fun captureFromArguments(e: BaseMarker): CapturedTypeResult? {
        return UriUtils.captureFromArguments(this, e)
    }

    override fun lowerBound(t: FlexibleBase): DefaultType? {
        return UriUtils.lowerBound(t)
    }

    override fun isAnyConstructor(g: TypeConstructor): Boolean {
        return UriUtils.isAnyConstructor(g)
    }

    override fun isStarProjection(x: TypeArgument): Boolean {
        return UriUtils.isStarProjection(x)
    }

    override fun set(o: Any?, o1: Any?): Any? {
        return transform(o, ReplaceFunction(o1, 4))
    }

    /**
     * Bounds-checks i against the argument count before reading; e.g. i = 2 with two arguments
     * gives null.
     */
    override fun argumentOrNull(e: BaseMarker, i: Int): TypeArgument? {
        var mHasResult = false
        if (i >= 0 && i < UriUtils.argumentsCount(e)) {
            mHasResult = true
        }
        return if (!mHasResult) null else UriUtils.argumentAt(e, i)
    }

    override fun verifyConstructor(e: BaseMarker, constructor: TypeConstructor) {}

    override fun parameterVariance(parameter: ClassDescriptor): Variance {
        return UriUtils.parameterVariance(parameter)
    }

    override fun allMatch(query: ValueSequence, function: Function1<Any?, Any?>): Boolean {
        return CommonUtils.allMatch(this, query, function)
    }

    override fun asArgumentList(e: BaseMarker): TypeArgumentList {
        return UriUtils.asArgumentList(e)
    }

    override fun createFlexibleType(lower: BaseMarker, upper: BaseMarker): ResolvedType {
        return UriUtils.createFlexibleType(this, lower, upper)
    }

    /**
     * Gives the lower bound of a flexible type, or the marker itself as a simple type; a marker
     * that is neither throws NullPointerException at the !!.
     */
    override fun lowerBoundIfFlexible(d: Marker): DefaultType {
        val t = UriUtils.asFlexibleType(d)
        return (t?.let { UriUtils.lowerBound(it) } ?: UriUtils.asSimpleType(d))!!
    }

    override fun isCommonFinalClass(g: TypeConstructor): Boolean {
        return UriUtils.isCommonFinalClass(g)
    }

    override fun sourceType(): KType {
        return (primary as GifAssetType).sourceType
    }

    override fun parameterAt(g: TypeConstructor, i: Int): ClassDescriptor? {
        return UriUtils.parameterAt(g, i)
    }

    override fun argumentsCount(d: Marker): Int {
        return UriUtils.argumentsCount(d)
    }

    override fun argumentType(x: TypeArgument): ResolvedType? {
        return UriUtils.argumentType(x)
    }

    /**
     * Runs the loader in primary on o. A Right value is mapped and then passed through the
     * function in secondary, while a Left value is returned as it is, so neither function runs on
     * a failure.
     */
    override fun transform(o: Any?, map: Function1<Any?, Any?>): Any? {
        return when (val result = load(o)) {
            is Right<*> -> {
                val mapped = map.invoke(result.value)
                (this.secondary as Function1<Any?, Any?>).invoke(mapped)
            }
            is Left<*> -> {
                result.value
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun merge(other: ResourceLoaderOther): ResourceLoaderOther {
        return CommonUtils.merge(this, other)
    }
}
