/*
 * Identify keeps two untyped slots, data and extra, and each constructor fills them for one role:
 * user-property operations, billing logs, method signatures, services, crash reports, closed
 * captions, byte buffers, mesh attributes, readers and scope frames. Every member reads the slots
 * by casting them to the types its role expects, so a member works only on an instance built or
 * set up for that role, and any other pairing throws ClassCastException. The private operationName
 * gives the key that addOperation files each action type's properties under.
 */
package app.analytics3

import android.content.Context
import android.util.Log
import app.analytics.tasks.ColorScheme
import app.backends.CctBackend
import app.batch.Result
import app.billing.BillingLogSink
import app.export2.ClearColor
import app.datatypes.Color2
import app.textedit.ContentMapper
import app.core.EditorFeatureKey
import app.core.WorldBuilder
import app.crash.CrashCoordinator
import app.crash.ReportController
import app.core4.DispatchHandler
import app.playback2.ReelEditor
import app.playback2.ShowOnlyVideoPreviews
import app.flow.EffectStep
import app.effects.EffectSystem
import app.event3.Encoding
import app.event.key.Plugin
import app.playback.events.DelayEvent
import app.playback.events.SubscribeIsPlaybackFinishedEvent
import app.playback.events.SubscribePlaybackChangesEvent
import app.playback.events.SubscribeReelChangesEvent
import app.playback.events.SubscribeTimeChangesEvent
import app.playback.events.UnsubscribeIsPlaybackFinishedEvent
import app.playback.events.UnsubscribePlaybackChangesEvent
import app.playback.events.UnsubscribeReelChangesEvent
import app.playback.events.UnsubscribeTimeChangesEvent
import app.extractor.ExtractorOutput
import app.extractor.TrackOutput
import app.flow.ValueFlow
import app.event.key.MoveGestureEvent
import app.event.key.RotateGestureEvent
import app.event.key.ScaleGestureEvent
import app.event.key.TagHolder
import app.ids.TrackIdGenerator
import app.gesture.DoubleTapGestureEvent
import app.gesture.SelectionGestureEvent
import app.layer.LayerSync
import app.log.Logger2
import app.markers.Marker
import app.media.MimeTypeUtil
import app.media.TrackFormat
import app.media.TrackFormatBuilder
import app.mesh.ColorValue
import app.mesh.Mesh
import app.mesh.MeshAttributeData
import app.mesh.MeshVertexAttribute
import app.mesh.MeshVertexAttributeId
import app.naming.InternalNameMapper
import app.reader.Reader
import app.reader.ReaderData
import app.reader.ReaderState
import app.reel.model.Reel
import app.reel.model.ReelTemplate
import app.registry.SignatureRegistry
import app.event4.RenderAreaSizeChangedEvent
import selection.ChangeSelectionEvent
import app.service.AppDispatchers
import app.service.Service
import app.service.ServiceFactory
import app.service.ServiceStatus
import app.serviceimpl.DefaultService
import app.serviceimpl.ServiceState
import app.settings.AppSettings
import app.setup.SetupSystem
import app.sourceload.EffectShaderLoader
import app.signatures.FunctionBuilder
import app.signatures.FunctionInfo
import app.signatures.TypeQualifier
import app.stream.ByteSource
import app.stream.StreamConsumer
import app.commands.ContextSystemFactory
import app.commands.TransformSystemFactory
import app.tap.TapHandlerPlugin
import app.tasks.CrashReportSender
import app.tasks.Task
import app.tasks.TaskUtils
import app.text.DeleteTextEvent
import app.text.NewTextEvent
import app.text.UpdateTextEvent
import app.scheduling.TimedTaskSystem
import app.transport.TransportHub
import app.util.Checks
import com.google.android.gms.internal.measurement.C_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.play_billing.E0_2
import com.google.android.gms.internal.play_billing.E_2
import com.google.android.gms.internal.play_billing.H0_2
import com.google.android.gms.internal.play_billing.O0_2
import com.google.android.gms.internal.play_billing.P0_2
import com.google.android.gms.internal.play_billing.T0_2
import java.io.IOException
import java.io.Serializable
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * addOperation uses this string both as the key of an operation's bucket in extra and in its
 * warnings, so two action types share a bucket only if they map to the same string.
 */
private fun operationName(actionType: Int): String {
    return kotlin.text.C_2.b(actionType)
}

// The kinds of the merged Identify that are not built (build/left-out.txt, README): each casts its slots to
// classes no built file holds (the billing logger, ReelsMaker plugin, crash sender, caption tracks, ...), as do
// build, putAttribute and toAttributeSet. Identify.kt keeps kinds 2 and 15 and the members that name only slots.
/**
 * Holds two untyped slots whose meaning depends on the constructor that was used;
 * each member below reads them in its own way.
 */
class Identify :
    CrashReportSender, StreamConsumer, C_2, ServiceFactory,
    ServiceStatus, Plugin, Marker {
    /**
     * Holds the caption format list, billing client info or class name, depending on the
     * constructor. Other members expect a set of used properties, a ServiceState, an
     * ExecutorService, a byte buffer, a TreeMap, ReaderData, an ArrayList or a ScopeFrame here.
     */
    @JvmField
    var data: Any? = null

    /**
     * Holds the caption track array, the billing log sink or the signature registry, depending on
     * the constructor. Other members expect a map of operations, a CrashCoordinator, a Context, an
     * IntArray offset, ReaderState, a byte array or a declared name here.
     */
    @JvmField
    var extra: Any? = null

    /**
     * The when has no branches, so both slots stay null whatever kind is passed.
     */
    constructor(kind: Int) {
        when (kind) {
        }
    }

    /**
     * items must hold TrackFormat values, because attachClosedCaptions casts each one. extra gets
     * an array of the same length, all null until attachClosedCaptions fills one slot per format.
     */
    constructor(items: List<*>) {
        data = items
        extra = arrayOfNulls<TrackOutput>(items.size)
    }

    /**
     * Sets the operation.
     * param property the property
     * param value the value
     * param actionType the action type
     */
    @Synchronized
    fun addOperation(property: String, actionType: Int, value: Any?) {
        // An empty property or a null value is only logged, never stored. The warning names the
        // empty property if there is one, and otherwise the null value.
        if (!property.isEmpty() && value != null
        ) {
            // Once a $clearAll bucket exists, every later operation is dropped, whatever its
            // property.
            if ((this.extra as LinkedHashMap<*, *>).containsKey("\$clearAll")) {
                Logger2.instance.warn("This Identify already contains a \$clearAll operation, ignoring operation ${operationName(actionType)}")
                return
            }
            // Each property may appear in one operation only. For example, setProperty(plan)
            // followed by unsetProperty(plan) leaves only the set, because plan is already in the
            // data set.
            if ((this.data as LinkedHashSet<*>).contains(property)) {
                Logger2.instance.warn("Already used property $property in previous operation, ignoring operation ${operationName(actionType)}")
                return
            }
            // The bucket for an action type is created on first use. The property is then put into
            // it and recorded in data, all under the instance lock, so no other thread can slip in
            // between the checks and the writes.
            if (!(this.extra as LinkedHashMap<String, Any?>).containsKey(operationName(actionType))) {
                (this.extra as LinkedHashMap<String, Any?>).put(operationName(actionType), LinkedHashMap<Any?, Any?>())
            }
            (((this.extra as LinkedHashMap<String, Any?>))[operationName(actionType)] as MutableMap<Any?, Any?>)[property] = value


            (this.data as LinkedHashSet<String>).add(property)
        } else {
            Logger2.instance.warn(("Attempting to perform operation ${operationName(actionType)} "
                    + if (property.isEmpty()) "with a null or empty string property, ignoring"
                    else ("with null value for property " + property + ", ignoring")))
        }
    }


    /**
     * Unset the specified user profile property.
     *
     * @param property the property
     */
    fun unsetProperty(property: String) {
        // The dash value is non-null, so the operation passes the null check in addOperation.
        this.addOperation(property, 7, "-")
    }

    fun setProperty(value: Any, property: String) {
        this.addOperation(property, 1, value)
    }

    /**
     * This uses the same action type as setProperty, so the two share one bucket and the rule that
     * each property is used once.
     */
    fun setStringProperty(property: String, value: String) {
        this.addOperation(property, 1, value)
    }

    /**
     * The whole list is stored as a single value. A second call on the same Identify is ignored
     * because the property is already used.
     */
    fun setOnboardingProfession(profession: List<String>) {
        this.addOperation("onboarding profession", 1, profession)
    }




    /**
     * Any failure while setting up the transport only disables the sink, so building the logger
     * never throws.
     */
    constructor(context: Context, clientInfo: P0_2) {
        val logSink = BillingLogSink()
        try {
            TransportHub.initialize(context)
            logSink.transport = TransportHub.getInstance().newFactory(CctBackend.INSTANCE)
                .getTransport("PLAY_BILLING_LIBRARY", Encoding("proto"), DispatchHandler(18))
        } catch (e1: Throwable) {
            logSink.disabled = true
        }
        // logFailure and logSuccess cast extra to BillingLogSink and data to P0_2, matching these
        // two assignments.
        this.extra = logSink
        this.data = clientInfo
    }

    /**
     * A null event is dropped silently. Any error while building or sending is logged under
     * BillingLogger and never rethrown.
     */
    fun logFailure(event: E0_2?) {
        if (event == null) {
            return
        }
        try {
            val builder = T0_2.u()
            // This is a nullable cast, so a null data slot reaches the builder as null instead of
            // throwing here.
            val clientInfo = data as P0_2?
            builder.c()
            T0_2.r(builder.L as T0_2, clientInfo)
            builder.c()
            T0_2.s(builder.L as T0_2, event)
            (extra as BillingLogSink).log(builder.a() as T0_2)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.p_2.f("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * The code is written into a new client info, which replaces data before logging. Every later
     * log on this instance therefore carries the code too, and data changes even when the event is
     * null.
     */
    fun logFailureWithCode(event: E0_2?, code: Int) {
        try {
            // This is a non-null cast, so null data throws here, and the catch below only logs it.
            val clientInfo = data as P0_2
            val builder = clientInfo.p(5) as E_2
            if (!builder.e.equals(clientInfo)) {
                if (!builder.L.o()) {
                    builder.d()
                }
                E_2.e(builder.L, clientInfo)
            }
            val typedBuilder: E_2 = builder as O0_2
            typedBuilder.c()
            P0_2.s(typedBuilder.L as P0_2, code)
            data = typedBuilder.a() as P0_2
            logFailure(event)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.p_2.f("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * This mirrors logFailure, but passes the event through T0_2.t instead of T0_2.s.
     */
    fun logSuccess(event: H0_2?) {
        if (event == null) {
            return
        }
        try {
            val builder = T0_2.u()
            val clientInfo = data as P0_2?
            builder.c()
            T0_2.r(builder.L as T0_2, clientInfo)
            builder.c()
            T0_2.t(builder.L as T0_2, event)
            (extra as BillingLogSink).log(builder.a() as T0_2)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.p_2.f("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Like logFailureWithCode, this leaves the coded client info in data before logSuccess runs.
     */
    fun logSuccessWithCode(event: H0_2?, code: Int) {
        try {
            val clientInfo = data as P0_2
            val builder = clientInfo.p(5) as E_2
            if (!builder.e.equals(clientInfo)) {
                if (!builder.L.o()) {
                    builder.d()
                }
                E_2.e(builder.L, clientInfo)
            }
            val typedBuilder: E_2 = builder as O0_2
            typedBuilder.c()
            P0_2.s(typedBuilder.L as P0_2, code)
            data = typedBuilder.a() as P0_2
            logSuccess(event)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.p_2.f("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Setup order is kept as written. (The reel loader's factory and the ReelEditor of extra's Reel
     * and data's ReelTemplate are in Identify.onResult.)
     */
    override fun install(app: WorldBuilder) {
        // Setup comes first, ahead of every feature, timed and effect system added below.
        app.addSystem(SetupSystem(15))

        // The main feature key is shared by the feature system and the timed system registered
        // below.
        val featureKey = EditorFeatureKey.MAIN

        app.addFeatureSystem(featureKey, ContentMapper(2))

        app.addPlugin(ColorScheme(25))

        app.addTimedSystem(featureKey, TimedTaskSystem(2))

        val clearColor = Color2.DEFAULT

        app.addComponent(ClearColor(clearColor))

        app.addComponent(EffectShaderLoader.INSTANCE)

        // This instance is handed to the factory together with the number 25.
        app.addFactory(kotlinx.coroutines.future.b_2(this, 25))

        app.addFactory(ContentMapper(3))

        val layerSync = LayerSync.INSTANCE

        app.addSystem(TimedTaskSystem(layerSync))

        app.addFactory(ContentMapper(4))

        app.addComponent(EffectStep())

        app.addSystem(EffectSystem())
    }

    /**
     * data becomes the owner prefix of every key that defineMethod writes into the registry.
     */
    constructor(registry: SignatureRegistry?, className: String) {
        this.extra = registry
        this.data = className
    }





    /**
     * The service runs on the background dispatcher and takes the Context held in extra.
     */
    override fun create(dispatchers: AppDispatchers): Service {
        val background = dispatchers.background
        val context = this.extra as Context
        return DefaultService(context, background)
    }

    override fun isReady(): Boolean {
        // The cast only checks the type of data: a different type throws, and otherwise the shared
        // ServiceState value is returned.
        data as ServiceState
        return ServiceState.READY
    }

    override fun updates(): ValueFlow {
        data as ServiceState
        return ServiceState.UPDATES
    }

    override fun states(): ValueFlow {
        data as ServiceState
        return ServiceState.STATES
    }

    /**
     * With no settings, the task completes at once with null after a warning. Otherwise it waits
     * for both the pending submission and the report sending, which runs on the executor in data.
     */
    override fun proceed(result: Any?): Task {
        val task = if (result as AppSettings? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            TaskUtils.completed(null)
        } else {
            val coordinator = this.extra as CrashCoordinator
            TaskUtils.whenAll(
                listOf<Task>(
                    ReportController.submitPending(coordinator.controller),
                    coordinator.controller.reportManager.sendReports(this.data as ExecutorService, null)
                )
            )
        }
        return task
    }

    /**
     * For each format, a track of type 3 is opened under a fresh id, and its output is stored at
     * the same index in extra. Two formats fill slots 0 and 1.
     */
    fun attachClosedCaptions(output: ExtractorOutput, idGenerator: TrackIdGenerator) {
        var subtitleTrackIndex = 0
        while (subtitleTrackIndex < (this.extra as Array<TrackOutput?>).size) {
            val outputs = this.extra as Array<TrackOutput?>
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val trackOutput = output.track(idGenerator.trackId, 3)
            val format = (this.data as List<*>)[subtitleTrackIndex] as TrackFormat
            val mimeType = format.sampleMimeType
            // Only CEA-608 and CEA-708 MIME types are accepted; any other type rejects the format
            // before a track format is built.
            Checks.checkArgument(
                "application/cea-608" == mimeType || "application/cea-708" == mimeType,
                "Invalid closed caption MIME type provided: " + mimeType
            )
            // A format without an id takes the generator's current format id.
            var formatId = format.id
            if (formatId == null) {
                idGenerator.checkInitialized()
                formatId = idGenerator.formatId
            }
            // Only the id, normalized MIME type, selection flags, language, accessibility channel
            // and initialization data are copied into the new format.
            val builder = TrackFormatBuilder()
            builder.id = formatId
            builder.sampleMimeType = MimeTypeUtil.normalize(mimeType)
            builder.selectionFlags = format.selectionFlags
            builder.language = format.language
            builder.accessibilityChannel = format.accessibilityChannel
            builder.initializationData = format.initializationData
            trackOutput.format(TrackFormat(builder))
            outputs[subtitleTrackIndex] = trackOutput
            ++subtitleTrackIndex
        }
    }


    /**
     * extra[0] is the write offset into the data buffer. It advances by length, not by what read
     * returns. For example, lengths 10 and then 6 write at offsets 0 and 10 and leave 16. The
     * source is closed even when the read throws.
     */
    @Throws(IOException::class)
    override fun consume(source: ByteSource, length: Int) {
        val offset = this.extra as IntArray
        try {
            source.read(this.data as ByteArray, offset[0], length)
            offset[0] += length
        } finally {
            source.close()
        }
    }

    /**
     * The key has the form owner.name(params)return. A return name longer than one character is
     * wrapped, so java/lang/String becomes Ljava/lang/String; while V stays V. A repeated key
     * replaces the earlier FunctionInfo.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun defineMethod(name: String, block: FunctionBuilder.() -> Unit) {
        val functions = (extra as SignatureRegistry).signatures as MutableMap<String, Any?>
        val builder = FunctionBuilder(this, name)
        builder.block()
        // Each parameter is a pair of a type name and a qualifier. The names make up the key, and
        // the qualifiers, in the same order, go into FunctionInfo.
        val valueParameters = builder.parameters.map { (it as Pair<*, *>).first as String }
        val returnName = builder.returnType.first as String
        val byteName = builder.name + '(' + valueParameters.joinToString(
                separator = "",
                transform = InternalNameMapper.INSTANCE as (String) -> CharSequence) + ')' +
                if (returnName.length > 1) "L$returnName;" else returnName
        val byteName2 = this.data as String
        functions["$byteName2.$byteName"] = FunctionInfo(
            builder.returnType.second as TypeQualifier,
            builder.parameters.map { (it as Pair<*, *>).second as TypeQualifier })
    }

    /**
     * A value whose format differs from the attribute's format throws. Otherwise it is stored
     * under the attribute id, and a second value with the same id replaces the first.
     */
    fun putAttribute(attribute: MeshVertexAttribute, value: ColorValue) {
        if (attribute.format != value.format()) {
            throw RuntimeException("Format miss match: " + attribute.format + " != " + value.format())
        }

        var builder = MeshAttributeData(attribute, value)

        (this.data as TreeMap<MeshVertexAttributeId, MeshAttributeData>).put(MeshVertexAttributeId(attribute.id), builder)
    }




    /**
     * Both slots are cast as nullable, so an unset slot reaches Mesh as null.
     */
    fun toAttributeSet() = Mesh(
        (this.data as TreeMap<*, *>?),
        (this.extra as IntArray?)
    )

    /**
     * The reader is built from whatever the two setters below last stored, with null for any that
     * were not called.
     */
    fun toReaderSet() = Reader(this.data as ReaderData?,
        (this.extra as ReaderState?)
    )

    fun setReaderData(readerData: ReaderData?) {
        this.data = readerData
    }

    fun setReaderState(state: ReaderState?) {
        this.extra = state
    }


    /**
     * A null data slot fails with the message Missing required properties: events. extra may be
     * null.
     */
    fun build(): Result {
        val missingProperty = if (this.data as ArrayList<*>? == null) " events" else ""
        check(missingProperty.isEmpty()) { "Missing required properties:$missingProperty" }
        return Result(this.data as ArrayList<*>, this.extra as ByteArray?)
    }




    /**
     * The value is declared under the name held in extra, on a new child of the frame held in
     * data, and that child is returned.
     */
    override fun c(value: o_2): ScopeFrame {
        val child = (this.data as ScopeFrame).createChild()

        child.declare((this.extra as String), value)

        return child
    }




}
