/*
 * One class takes many roles. Each constructor sets kind and stores a delegate of a different
 * type, and each method casts delegate to the type its role needs, so calling a method on a
 * wrapper built for another role throws ClassCastException. The constructors wrap an
 * ActionDispatcher, an entity store, an animation builder, a descriptor container, a snapshot
 * reference, shared preferences, a product-code writer, a data buffer or a content-info builder.
 * Other methods read a media codec, a cache editor or a surface output. Many interface methods are
 * empty or return this or null, and getInstance keeps one lazily made instance.
 */
package app.storage2

import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.KeyEvent

import app.animation5.AnimationBuilder
import app.animation.ColorFill
import app.animation.ScaleComponent
import app.animation.TimelineAnimationBuilder
import app.annotations.AnnotationSet
import app.asset3.AssetConfig
import app.barcode.BarcodeWriter
import app.barcode.common.BitGrid
import app.barcode.oned.ProductCodeWriter
import app.binary.AnnotationArgumentVisitor
import app.binary.ClassAnnotationVisitor
import app.ui.paywall.IconPainter
import app.cache.CacheKey
import app.cache.CachedValue
import app.cache.StrongCache
import app.capabilities.Coders
import app.codec.BufferQueue
import app.collections.Lists
import app.collections.ParameterList
import app.compat.ChannelForwarder
import app.content.BuiltResult
import app.content.ContentBuilder
import app.content.ContentView
import app.core.Layout
import app.core.Stage
import app.core.SubApp
import timeline.TimeRangeConstants
import app.crypto.CryptoConfig
import app.crypto.CryptoInfoHolder
import app.data.DataBuffer
import app.frame.EntityStore
import app.datatypes.Resolution
import app.descriptors.ContinuationCallback
import app.descriptors.DeclarationOwner
import app.descriptors.Descriptor
import app.descriptors.DescriptorVisitor
import app.descriptors.MemberKind
import app.descriptors.ModalityKind
import app.descriptors.VisibilityKind
import app.descriptors.impl.ConstructorNode
import app.descriptors.impl.MemberNode
import app.descriptors.impl.PropertyNode
import app.descriptors.impl.PropertyValueNode
import app.descriptors.impl.TypeValueNode
import app.diskcache.CacheEditor
import app.diskcache.CacheEntry
import app.diskcache.CacheStore
import app.diskcache.SnapshotResult
import app.dispatch4.DispatchHolder
import app.drm.DrmSource
import app.drmsession.DrmEventListener
import app.asset.SessionManager
import app.elements.FunctionNode
import app.flow.SystemDispatch
import app.input.Key
import app.input.Keys
import app.jvm.ConnectedAction
import app.listeners.DispatchListener
import list.Marker
import app.media.DrmIds
import app.media.MimeTypeUtil
import app.media.TrackFormat
import app.memcache.WeakCache
import app.names.ClassId
import app.names.IdentifierName
import systems.draberex.ClickListener
import app.paywall.RefreshRunnable
import app.plugin.Plugin
import app.reflect.internal.ContentLambda
import app.reflect.internal.DisconnectedAction
import app.reflect.internal.FileSource
import app.reflect.internal.FunctionRef
import app.reflect.internal.ImageRatio
import app.reflect.internal.LoadState
import app.reflect.internal.MutablePropertyRef0
import app.reflect.internal.SubscriptionState2
import app.reflect.internal.TextAlignCenter
import app.draw.ScannerUtils
import app.scheduling.TimedTaskSystem
import app.sdk.SdkContext
import app.shader.ShaderAssetConfig
import app.shader.ShaderSpec
import app.shader.ShaderType
import app.snapshot.DataSnapshot
import app.sources.SourceInfo
import app.text.FrameSource
import app.text.KeyCommandMapping
import app.text.KeyConstants
import app.ids2.CrossFadeDefinition
import app.ids2.DirectionalDefinition
import app.ids.IdSource
import app.ids2.LinearBlurDefinition
import app.ids2.OverlayTransitionDefinition
import app.transitions.TransitionDefinition
import descriptor.AbstractDescriptorType
import app.units.TextUnitTypes
import app.units.TextUnits
import app.util.Platform
import app.util.Preconditions
import app.video.ChannelSink
import app.video.FrameEventListener
import app.video.SurfaceOutput

import com.google.android.gms.internal.measurement.j0_2

import java.util.EnumMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.G_2

// The roles of the merged TaggedWrapper that are not built (README): each waits on the names it casts to or
// calls. TaggedWrapper.kt keeps the members whose names all stand (the fonts provider client, ContentInfo, Parcel
// writes, kind 17's getState) and the Resolution constructor, app/reels4/ReelPlayerFactory's transition plugin.
open class TaggedWrapper : Plugin,
    DrmSource,
    BufferQueue,
    ContinuationCallback,
    StrongCache,
    BarcodeWriter,
    DescriptorVisitor<Any, Unit>,
    ContentBuilder,
    ContentView,
    KeyCommandMapping,
    ClassAnnotationVisitor,
    FrameEventListener {
    /**
     * Kind 0 wraps the context's shared ActionDispatcher and has it load its state, then run its
     * clean-up, before the constructor returns. getInstance builds its instance through this
     * constructor.
     */
    constructor(context: Context) {
        kind = 0
        val dispatcher = ActionDispatcher.getInstance(context)
        this.delegate = dispatcher
        dispatcher.loadState()
        dispatcher.cleanUp()
    }

    /**
     * Kind 27 keeps store as the delegate and hands a DispatchListener built on this wrapper, in
     * mode 1, to the holder's target while still constructing.
     */
    constructor(holder: DispatchHolder, store: EntityStore?) {
        kind = 27
        this.delegate = store
        val listener = DispatchListener(this, 1)
        (holder.target as j0_2).d(listener)
    }
    /**
     * Kind 5 keeps the animation builder that onResult wraps in a TimelineAnimationBuilder.
     */
    constructor(builder: AnimationBuilder) {
        kind = 5
        this.delegate = builder
    }
    /**
     * Kind 19 keeps the container that createProperty and visitDescriptor pass to each reference
     * they create.
     */
    constructor(container: DisconnectedAction) {
        kind = 19
        this.delegate = container
    }

    /**
     * Kind 17 starts an atomic reference at a version-0 snapshot holding marker, and updateState
     * later replaces that snapshot.
     */
    constructor(marker: Marker?) {
        kind = 17
        val snapshot = DataSnapshot(0, marker)
        this.delegate = AtomicReference(snapshot)
    }

    /**
     * The kind passed in decides the delegate. Kind 9 opens the named shared preferences in
     * private mode (0) from the app context, kind 16 builds the ProductCodeWriter that encodeUpcA
     * uses, and any other kind gets DataBuffer(25).
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                val sharedPreferences = SdkContext.applicationContext()
                    .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
                this.delegate = sharedPreferences
            }
            16 -> this.delegate = ProductCodeWriter(0)
            else -> this.delegate = DataBuffer(25)
        }
    }
    /**
     * Kind 20 holds a ContentInfo builder made from the clip and flags. The set methods fill it,
     * and build() turns it into a new wrapper.
     */
    constructor(data: ClipData, flags: Int) {
        kind = 20
        this.delegate = ChannelForwarder.newBuilder(data, flags)
    }

    override fun release() {
    }

    /**
     * Only width 15 is accepted; any other width fails the require with that format's name. The
     * message gets a leading 0 before the ProductCodeWriter sees it, so "12345678901" is encoded
     * as "012345678901".
     */
    override fun encodeUpcA(message: String, width: Int, contents: EnumMap<*, *>?): BitGrid {
        require(width == 15) { "Can only encode UPC-A, but got ${ScannerUtils.formatName(width)}" }
        return (delegate as ProductCodeWriter).encodeUpcA("0$message", 8, contents)
    }

    override fun setLevel(level: Int) {
    }

    fun postCustomEvent(listener: DrmEventListener?) {
    }

    fun sendEvent(listener: DrmEventListener?) {
    }
    /**
     * Commits the edit and reads the entry back inside the cache's lock, so no other user of the
     * cache runs between the two steps. A missing snapshot yields null rather than a wrapped empty
     * result.
     */
    fun getCachedValue(): SnapshotResult? {
        val editor = delegate as CacheEditor
        val cache = editor.cache as CacheStore
        val snapshot = synchronized(cache) {
            editor.complete(true)
            cache.get((editor.entry as CacheEntry).key)
        }
        return if (snapshot != null) SnapshotResult(snapshot) else null
    }

    /**
     * Writes one code byte for the unit type and, when the raw type is not 0, the value as a float
     * after it. For example, raw type 0x100000000 writes byte 1 followed by the float, and raw
     * type 0 writes byte 0 alone.
     */
    fun writeTextUnit(value: Long) {
        val code = when {
            TextUnitTypes.same(TextUnits.rawType(value), 0x0L) -> 0
            TextUnitTypes.same(TextUnits.rawType(value), 0x100000000L) -> 1
            TextUnitTypes.same(TextUnits.rawType(value), 0x200000000L) -> 2
            else -> 0
        }
        writeByte(code.toByte())
        if (!TextUnitTypes.same(TextUnits.rawType(value), 0x0L)) {
            writeFloat2(TextUnits.value(value))
        }
    }

    /**
     * Counts the dispatch and extension receivers (0 to 2) and picks a mutable or read-only
     * reference by that count. For example, a var with only a dispatch receiver gives
     * SubscriptionState2, and a val with both receivers gives TextAlignCenter.
     */
    override fun createProperty(descriptor: PropertyNode, data: Unit): Any {
        val paramCount = (if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
            (if (descriptor.extensionReceiverParameter != null) 1 else 0)
        val isVar = descriptor.isVar
        val parent = delegate as DisconnectedAction
        return when {
            isVar && paramCount == 0 -> MutablePropertyRef0(parent, descriptor)
            isVar && paramCount == 1 -> SubscriptionState2(parent, descriptor)
            isVar && paramCount == 2 -> ContentLambda(parent, descriptor)
            !isVar && paramCount == 0 -> LoadState(parent, descriptor)
            !isVar && paramCount == 1 -> FileSource(parent, descriptor)
            !isVar && paramCount == 2 -> TextAlignCenter(parent, descriptor)
            else -> throw ImageRatio("Unsupported property: $descriptor")
        }
    }

    /**
     * Stores the bitmap in the weak cache together with its allocation size, which IconPainter
     * measures first.
     */
    override fun compressBitmap(input: CacheKey?, bitmap: Bitmap?, quality: Map<*, *>?) {
        val alias = IconPainter.allocationSize(bitmap)
        (delegate as WeakCache).put(input, bitmap, quality, alias)
    }

    /**
     * Always returns null, so every lookup through this method is a miss.
     */
    override fun lookup(key: CacheKey?): CachedValue? {
        return null
    }

    /**
     * Only the class id equal to ConnectedAction.ANNOTATION_ID sets e on the delegate. No argument
     * visitor is returned for any class.
     */
    override fun loadClass(classId: ClassId, source: SourceInfo): AnnotationArgumentVisitor? {
        if (classId == ConnectedAction.ANNOTATION_ID) {
            (delegate as G_2).e = true
        }
        return null
    }
    override fun reset() {
        val o = delegate as SurfaceOutput
        o.updateDroppedCounters(0, 1)
    }

    /**
     * The three set methods write straight into the ContentInfo builder that the kind 20
     * constructor created, through ChannelForwarder.
     */
    override fun setImageUri(uri: Uri) {
        ChannelForwarder.setLinkUri(delegate as ContentInfo.Builder, uri)
    }

    override fun setExtras(extras: Bundle) {
        ChannelForwarder.setExtras(delegate as ContentInfo.Builder, extras)
    }

    override fun setBuilderFlags(flags: Int) {
        ChannelForwarder.setFlags(delegate as ContentInfo.Builder, flags)
    }

    /**
     * Modifiers are checked as Ctrl+Shift first, then Ctrl, Shift and Alt alone, so
     * Ctrl+Shift+left gives 38 while Ctrl+left gives 6. A key with no mapping under its modifiers
     * leaves code at 0.
     */
    override fun mapKeyEvent(event: KeyEvent): Int {
        var code = 0
        if (event.isShiftPressed && event.isCtrlPressed) {
            val keyCode = Keys.keyOf(event.keyCode)
            code = when {
                Key.same(keyCode, KeyConstants.write) -> 35
                Key.same(keyCode, KeyConstants.delete) -> 36
                Key.same(keyCode, KeyConstants.left) -> 38
                Key.same(keyCode, KeyConstants.right) -> 37
                else -> 0
            }
        } else if (event.isCtrlPressed) {
            val keyCode = Keys.keyOf(event.keyCode)
            code = when {
                Key.same(keyCode, KeyConstants.write) -> 4
                Key.same(keyCode, KeyConstants.delete) -> 3
                Key.same(keyCode, KeyConstants.left) -> 6
                Key.same(keyCode, KeyConstants.right) -> 5
                Key.same(keyCode, KeyConstants.feed) -> 20
                Key.same(keyCode, KeyConstants.end) -> 23
                Key.same(keyCode, KeyConstants.beginning) -> 22
                Key.same(keyCode, KeyConstants.printScreen) -> 43
                else -> 0
            }
        } else if (event.isShiftPressed) {
            val keyCode = Keys.keyOf(event.keyCode)
            code = when {
                Key.same(keyCode, KeyConstants.writeProtect) -> 41
                Key.same(keyCode, KeyConstants.enter) -> 42
                else -> 0
            }
        } else if (event.isAltPressed) {
            val keyCode = Keys.keyOf(event.keyCode)
            code = when {
                Key.same(keyCode, KeyConstants.beginning) -> 24
                Key.same(keyCode, KeyConstants.end) -> 25
                else -> 0
            }
        }
        // A code of 0 means no shortcut matched here, and the event goes to the FrameSource
        // delegate's own mapping instead.
        return if (code == 0) (delegate as FrameSource).mapKeyEvent(event) else code
    }

    override fun shutdown() {
    }

    /**
     * Only kind 5 installs anything: a timeline animation builder over the wrapped builder, scale
     * and colour-fill plugins, and two SystemDispatch systems under the time-range and stage
     * labels. Other kinds leave the sub-app as it is.
     */
    override fun onResult(result: SubApp) {
        when (kind) {
            5 -> {
                val parent = delegate as AnimationBuilder
                result.addPlugin(TimelineAnimationBuilder(parent))
                result.addPlugin(ScaleComponent())
                result.addPlugin(ColorFill())
                result.addSystem(TimeRangeConstants.LABEL, SystemDispatch(1))
                result.addSystem(Stage.LABEL, SystemDispatch(2))
            }
        }
    }

    override fun flush() {
    }

    fun getDrmInitData(): CryptoConfig? {
        return null
    }

    /**
     * MediaCodec takes index, buffer offset, crypto info, presentation time and flags. The buffer
     * is queued from offset 0, and this method's offset argument goes in as the presentation time
     * in microseconds.
     */
    override fun queueSecureBuffer(index: Int, info: CryptoInfoHolder, offset: Long, flags: Int) {
        val cryptoInfo = info.frameworkInfo
        val codec = delegate as MediaCodec
        codec.queueSecureInputBuffer(index, 0, cryptoInfo, offset, flags)
    }

    override fun setParameters2(params: Bundle) {
        val codec = delegate as MediaCodec
        codec.setParameters(params)
    }

    /**
     * The input buffer always starts at position 0. This method's offset argument is passed as the
     * byte count, and timeUs is passed as the presentation time.
     */
    override fun queueBuffer(index: Int, offset: Int, flags: Int, timeUs: Long) {
        val codec = delegate as MediaCodec
        codec.queueInputBuffer(index, 0, offset, timeUs, flags)
    }

    override fun start() {
    }

    /**
     * Computes next from the snapshot it read and commits only if the reference still holds that
     * same snapshot. A failed compareAndSet is retried while the reference is unchanged. Once
     * another thread swaps in a new snapshot, the outer loop recomputes from it, so block can run
     * more than once per call.
     */
    fun updateState(block: (DataSnapshot) -> DataSnapshot) {
        @Suppress("UNCHECKED_CAST")
        val reference = delegate as AtomicReference<DataSnapshot>
        while (true) {
            val current = reference.get()
            val next = current.update(block)
            do {
                if (reference.compareAndSet(current, next)) {
                    return
                }
            } while (reference.get() === current)
        }
    }

    /**
     * Holds both this wrapper's monitor and the dispatcher's lock while every stored preference is
     * cleared. apply() writes to disk asynchronously, and the finally block releases the lock even
     * if the edit throws.
     */
    @Synchronized
    fun clearPreferences() {
        val dispatcher = delegate as ActionDispatcher
        val lock = dispatcher.lock
        lock.lock()
        try {
            dispatcher.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }
    /**
     * Returns Coders.create(0, 0, 0, 0) for a missing or non-image mime type. JPEG, WebP, PNG and
     * BMP always get 4 as the first value. HEIF/HEIC need SDK 26 and AVIF needs SDK 34 to get 4,
     * otherwise 1, and any other image type gets 1. For example, image/avif on SDK 33 yields
     * create(1, 0, 0, 0).
     */
    fun getImageFormatSupport(format: TrackFormat): Int {
        if (format.sampleMimeType?.let { MimeTypeUtil.isImage(it) } != true) {
            return Coders.create(0, 0, 0, 0)
        }
        val mime = format.sampleMimeType
        val sdk = Platform.SDK_INT
        return when (mime) {
            "image/jpeg", "image/webp", "image/png", "image/bmp" -> Coders.create(4, 0, 0, 0)
            "image/heif", "image/heic" -> {
                if (sdk >= 26) Coders.create(4, 0, 0, 0) else Coders.create(1, 0, 0, 0)
            }
            "image/avif" -> {
                if (sdk >= 34) Coders.create(4, 0, 0, 0) else Coders.create(1, 0, 0, 0)
            }
            else -> Coders.create(1, 0, 0, 0)
        }
    }

    /**
     * These ContentInfo getters expect the delegate to be a built ContentInfo; on a wrapper of any
     * other kind the cast throws.
     */
    override fun getContentInfo(): ContentInfo {
        return delegate as ContentInfo
    }

    override fun getSource2(): Int {
        return (delegate as ContentInfo).getSource()
    }

    /**
     * Each configuration step of the ContinuationCallback chain returns this and changes nothing,
     * so a chained call ends on the same wrapper.
     */
    override fun visitConstructor(descriptor: ConstructorNode?): ContinuationCallback {
        return this
    }

    /**
     * Fails at once if the output surface is null. The first-frame notice, stamped with
     * elapsedRealtime, is posted only when the event dispatcher has a handler, but
     * firstFrameRendered is set either way.
     */
    override fun onSurfaceReady() {
        val o = delegate as SurfaceOutput
        Preconditions.checkNotNull(o.outputSurface)
        val surface = o.outputSurface
        val dispatcher = o.eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            val now = SystemClock.elapsedRealtime()
            handler.post(ChannelSink(dispatcher, surface, now))
        }
        o.firstFrameRendered = true
    }

    override fun getFlags2(): Int {
        return (delegate as ContentInfo).getFlags()
    }

    override fun getClip2(): ClipData {
        return (delegate as ContentInfo).getClip()
    }

    /**
     * Builds the ContentInfo and wraps it in a new TaggedWrapper, while the builder stays this
     * wrapper's delegate.
     */
    override fun build(): BuiltResult {
        val info = (delegate as ContentInfo.Builder).build()
        return BuiltResult(TaggedWrapper(info))
    }

    override fun buildDescriptor(): Descriptor {
        return delegate as FunctionNode
    }

    override fun withType(transformer: AbstractDescriptorType): ContinuationCallback {
        return this
    }

    /**
     * Each descriptor visited, including the properties, type values and members routed here,
     * becomes a FunctionRef on the wrapped container.
     */
    override fun visitDescriptor(v: Descriptor, data: Unit): Any {
        return FunctionRef(delegate as DisconnectedAction, v)
    }
    override fun visitProperty(descriptor: PropertyValueNode, data: Unit): Any = visitDescriptor(descriptor, data)

    override fun visitSelf(): ContinuationCallback {
        return this
    }

    override fun withDefaults(): ContinuationCallback {
        return this
    }

    override fun visitTypeValue(descriptor: TypeValueNode, data: Unit): Any = visitDescriptor(descriptor, data)

    override fun withOwner(descriptor: DeclarationOwner): ContinuationCallback {
        return this
    }

    /**
     * The refresh runs later on the host handler's thread, not within this call.
     */
    fun postRefresh() {
        (delegate as ClickListener).host.handler.post(RefreshRunnable(this, 1))
    }

    override fun visitModality(descriptor: ModalityKind): ContinuationCallback {
        return this
    }

    override fun visitNoSource(): ContinuationCallback {
        return this
    }
    override fun visitTypeParameters(descriptor: ParameterList): ContinuationCallback {
        return this
    }

    override fun withUserData(): ContinuationCallback {
        return this
    }

    override fun visitMember(descriptor: MemberNode, data: Unit): Any = visitDescriptor(descriptor, data)

    override fun visitVisibility(descriptor: VisibilityKind): ContinuationCallback {
        return this
    }

    override fun withName(name: IdentifierName): ContinuationCallback {
        return this
    }

    /**
     * Always returns the common id from DrmIds, whatever the kind.
     */
    fun getCommonPsshUuid(): UUID {
        return DrmIds.COMMON_UUID
    }

    override fun withParameters(parameters: List<*>): ContinuationCallback {
        return this
    }

    override fun withKind(kind: MemberKind): ContinuationCallback {
        return this
    }
    override fun withAnnotations(annotations: AnnotationSet): ContinuationCallback {
        return this
    }

    override fun withNoType(): ContinuationCallback {
        return this
    }

    override fun withNullability(): ContinuationCallback {
        return this
    }

    companion object {
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TaggedWrapper {
            val ctx = context.applicationContext
            synchronized(TaggedWrapper::class.java) {
                var existing = instance
                if (existing == null) {
                    existing = TaggedWrapper(ctx)
                    instance = existing
                }
                return existing
            }
        }
    }
}
