/*
 * Hosts several small components in one class: an integer kind picks the behaviour and a single
 * target object carries that behaviour's state. As a result callback, onResult installs stores
 * into a WorldBuilder: kind 0 layers shared asset stores over existing ones, and kinds 2 and 3
 * register player factories with the session manager. loadResource downloads an image through the
 * kind 13 loader and returns a Right reference or a Left error. The other constructors build a
 * locale-tracking flow (kind 5) and a held Boolean (kind 12), read back through flow and
 * storedValue.
 */
package app.egl

import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat as ContextCompatHelper
import app.broadcast.BroadcastRegistration as ReceiverRegistration
import app.lifecycle2.ReceiverRegistry as AppLifecycleManager
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import flows.SharedFlowPair
import locale.LocaleChangeReceiver
import locale2.ISOLanguageCode as LanguageCode
import app.analytics3.extractRaisedValue
import app.asset.SessionManager
import app.asset.player.AudioPlayerHandle
import app.asset.player.FramePlayerHandle
import app.audio.staticframes.FrameSourceFactory
import app.audio.staticframes.FixedDurationPlayerFactory
import app.reels.ReelsPlugin
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.exitdialog.DecodedFrame
import app.exitdialog.SharedAssetContext
import app.render7.RenderRequest
import app.shader.ShaderSpec
import app.store.LayeredAssetStore
import app.store.SharedAssetStore
import app.ids.IdSource
import assets.AssetStoreDelegate
import assets.Image
import syvolia.ClipRegistryAdapter
import syvolia.OverlayRegistryAdapter
import syvolia.StickerRegistryAdapter
import syvolia.SyvoLiaAdapter
import kotlin.reflect.typeOf
import app.datatypes.Uri2
import app.files.image.ImageExtension
import app.frames.ImageDownloader
import app.functional.Left
import app.functional.Raised
import app.functional.Right
import effect2.Releasable
import errors.ErrorReporter
import imageresult.ImageFailure
import imageresult.ImageMissing
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import result2.ExceptionError
import result2.HttpFailure
import result2.ImageDownloadError
import result2.ImageLoaderResult
import result2.Request

/**
 * Shared implementation behind several small components; [kind] selects the behaviour
 * and [target] holds the state that behaviour works on.
 */
class PluginHost : ResultCallback {
    /**
     * Set only by the constructors. The ones shown use 0, 2, 3, 5, 12 and 13, and every other
     * method branches on or assumes one of these values.
     */
    @JvmField
    val kind: Int

    /**
     * Its runtime type depends on kind. Each method casts it to the type its kind expects, so a
     * mismatched pair fails with ClassCastException at the cast.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        // This general constructor accepts any kind and target pairing without checking that the
        // target's type matches the kind.
        this.kind = kind
        this.target = target
    }

    /**
     * Only kinds 0 and 2 get their own labels. Kind 3 and every other kind, including 5, 12 and
     * 13, report the video player label.
     */
    override fun getLabel(): String {
        when (kind) {
            0 -> return "SharedBundlePlugin"
            2 -> return "AudioPlayerPlugin"
            else -> return "VideoPlayerPlugin"
        }
    }

    /**
     * Kind 0 installs a shared bundle (the shared context's stores), kind 2 the audio player factory,
     * kind 3 the fixed-duration video player factory. The GIF store kind 0 also layers waits in
     * PluginHostRoles.kt.
     */
    override fun onResult(app: WorldBuilder) {
        // Kinds with no branch here, such as 5, 12 and 13, do nothing when a result arrives.
        when (kind) {
            0 -> {
                val bundle = target as SharedAssetContext?
                if (bundle != null) {
                    val resources = app.world
                    // Each store type follows the same steps: look up the existing resource, and
                    // only if it is present, wrap it together with the shared store for the same
                    // asset type in a LayeredAssetStore and insert the new adapter. A store type
                    // that is absent is not layered at all.
                    val imageAssets = resources.getResource(AssetStoreDelegate.LOGGER) as AssetStoreDelegate?
                    val sharedAssets = bundle.sharedAssets
                    if (imageAssets != null) {
                        // A missing entry for this type in sharedAssets yields null, and the cast
                        // to the non-null SharedAssetStore then throws, so the shared context must
                        // supply every type whose store exists.
                        val shared = sharedAssets[typeOf<Image>()] as SharedAssetStore
                        val combined = LayeredAssetStore(imageAssets, shared)
                        val layered = AssetStoreDelegate(combined)
                        app.insertResource(layered)
                        // Image, RenderRequest and ShaderSpec stores are also inserted into the
                        // DecodedFrame sub-app, while the clip and audio stores below go into the
                        // main app only.
                        val subApp = app.getSubApp(DecodedFrame.LABEL)
                        if (subApp != null) {
                            (subApp as WorldBuilder).insertResource(layered)
                        }
                    }
                    val rendererAssets = resources.getResource(OverlayRegistryAdapter.TYPE) as OverlayRegistryAdapter?
                    if (rendererAssets != null) {
                        val shared = sharedAssets[typeOf<RenderRequest>()] as SharedAssetStore
                        val combined = LayeredAssetStore(rendererAssets, shared)
                        val layered = OverlayRegistryAdapter(combined)
                        app.insertResource(layered)
                        val subApp = app.getSubApp(DecodedFrame.LABEL)
                        if (subApp != null) {
                            (subApp as WorldBuilder).insertResource(layered)
                        }
                    }
                    val shaderAssets = resources.getResource(StickerRegistryAdapter.TYPE) as StickerRegistryAdapter?
                    if (shaderAssets != null) {
                        val shared = sharedAssets[typeOf<ShaderSpec>()] as SharedAssetStore
                        val combined = LayeredAssetStore(shaderAssets, shared)
                        val layered = StickerRegistryAdapter(combined)
                        app.insertResource(layered)
                        val subApp = app.getSubApp(DecodedFrame.LABEL)
                        if (subApp != null) {
                            (subApp as WorldBuilder).insertResource(layered)
                        }
                    }
                    val videoAssets = resources.getResource(ClipRegistryAdapter.TYPE) as ClipRegistryAdapter?
                    if (videoAssets != null) {
                        val shared = sharedAssets[typeOf<FramePlayerHandle>()] as SharedAssetStore
                        val combined = LayeredAssetStore(videoAssets, shared)
                        app.insertResource(ClipRegistryAdapter(combined))
                    }
                    val audioAssets = resources.getResource(SyvoLiaAdapter.TYPE) as SyvoLiaAdapter?
                    if (audioAssets != null) {
                        val shared = sharedAssets[typeOf<AudioPlayerHandle>()] as SharedAssetStore
                        val combined = LayeredAssetStore(audioAssets, shared)
                        app.insertResource(SyvoLiaAdapter(combined))
                    }
                    // The bundle system (ServiceReleaser: each pass it refreshes the layered stores) and
                    // resources are added after the stores are layered.
                    app.addSystem(ServiceReleaser)
                    // Every shared resource must be an IdSource, or the cast throws partway
                    // through the loop, after earlier resources have already been inserted.
                    for (resource in bundle.sharedResources.values) {
                        app.insertResource(resource as IdSource)
                    }
                }
                return
            }
            3 -> {
                // The asset store is inserted even when there is no asset manager. Registration
                // and the factory need one.
                val assets = ClipRegistryAdapter(SharedAssetStore(typeOf<FramePlayerHandle>()))
                app.insertResource(assets)
                // The session manager is read from app.world after the store is inserted, so
                // attachBufferPool receives the same adapter instance that the app holds.
                val registry = app.world.getResource(SessionManager.logger) as SessionManager?
                if (registry != null) {
                    registry.attachBufferPool(assets)
                }
                if (registry != null) {
                    // Kind 3 expects a FixedDurationPlayerFactory target, which the dedicated
                    // constructor guarantees and the general constructor does not.
                    val factory = target as FixedDurationPlayerFactory
                    registry.registerSource(ReelsPlugin(factory))
                }
                return
            }
            2 -> {
                // The asset store is inserted even when there is no asset manager. Registration
                // and the factory need one.
                val assets = SyvoLiaAdapter(SharedAssetStore(typeOf<AudioPlayerHandle>()))
                app.insertResource(assets)
                val registry = app.world.getResource(SessionManager.logger) as SessionManager?
                if (registry != null) {
                    registry.attachBufferPool(assets)
                }
                if (registry != null) {
                    // Kind 2 differs from kind 3 only in its asset type, its adapter and the
                    // factory type it expects here.
                    val factory = target as FrameSourceFactory
                    registry.registerSource(ReelsPlugin(factory))
                }
                return
            }
            else -> Unit
        }
    }

    /**
     * Meaningful for kind 12, whose target is the Boolean? given to its constructor. A non-Boolean
     * target fails the cast.
     */
    fun storedValue(): Any? {
        return target as Boolean?
    }

    /**
     * Casts the target to Flow and throws ClassCastException if it is not one.
     */
    fun flow(): Flow<*> {
        return target as Flow<*>
    }

    /**
     * Two raise scopes are used. A loader error raised in the inner scope is mapped and raised
     * again in the outer one, so it ends as a Left instead of escaping. Kind 13, the sticker picker's
     * prepareStickerMedia: the image at [url] is fetched once into the image cache as [options].
     */
    suspend fun loadResource(url: String, options: ImageExtension): Raised<Uri2> {
        // The outer scope collects the final error, which is returned as Left rather than thrown.
        val outer = Releasable()
        try {
            val request = Request(url, format = options)
            val inner = Releasable()
            val fetched: ImageLoaderResult
            try {
                val result = (target as ImageDownloader).load(request)
                // bind either returns the loaded result or raises, and a raise surfaces as the
                // CancellationException caught just below. inner.complete() closes the scope on
                // every path, both success and failure.
                fetched = inner.bind(result)
                inner.complete()
            } catch (e: CancellationException) {
                inner.complete()
                // The when below has no else branch, so it covers each subtype of
                // ImageDownloadError. For example, an HttpFailure becomes ImageMissing, and an
                // ExceptionError becomes ImageFailure carrying the same throwable.
                val error = extractRaisedValue<Any?>(e, inner) as ImageDownloadError
                // Map the loader's error onto this component's error type.
                val mapped = when (error) {
                    HttpFailure -> ImageMissing
                    is ExceptionError -> ImageFailure(error.throwable)
                }
                // Raising here throws out of the inner try. The outer CancellationException
                // handler then catches it and turns the mapped error into the Left.
                outer.raise(mapped)
            } catch (t: Throwable) {
                inner.complete()
                // Fatal throwables are rethrown at once. Any other throwable is also rethrown, not
                // turned into a Left.
                ErrorReporter.rethrowIfFatal(t)
                throw t
            }
            // Reached only when fetched was assigned, that is, when the load succeeded.
            val reference = Uri2(fetched.uri)
            outer.complete()
            return Right(reference)
        } catch (e: CancellationException) {
            outer.complete()
            val raised = extractRaisedValue<Any?>(e, outer)
            return Left(raised)
        } catch (t: Throwable) {
            outer.complete()
            ErrorReporter.rethrowIfFatal(t)
            throw t
        }
    }

    /**
     * Ties kind 3 to a FixedDurationPlayerFactory, the type the kind 3 branch of onResult casts
     * to.
     */
    constructor(fixedDurationPlayerFactory: FixedDurationPlayerFactory) {
        kind = 3
        target = fixedDurationPlayerFactory
    }

    /**
     * Ties kind 2 to a FrameSourceFactory for the audio player branch.
     */
    constructor(factory: FrameSourceFactory) {
        kind = 2
        target = factory
    }

    /**
     * Ties kind 13 to the ImageDownloader that loadResource casts its target to.
     */
    constructor(imageLoader: ImageDownloader) {
        kind = 13
        target = imageLoader
    }

    /**
     * Only value is kept as the target, and storedValue later reads it back.
     */
    constructor(value: Boolean?, block: ((Any?, Any?) -> Any?)?) {
        kind = 12
        target = value
    }

    constructor(context: AppCore, appLifecycleManager: AppLifecycleManager) {
        kind = 5
        // The target is created here, so kind 5 instances always hold a SharedFlowPair.
        target = SharedFlowPair(1, 0, 6)
        val receiver = LocaleChangeReceiver(target as SharedFlowPair)
        val flow = (target as SharedFlowPair).mutable
        // Seeds the flow with the language code from resources only when nothing has been replayed
        // yet, so collectors see a value before any locale broadcast arrives.
        if (flow.replayCache.isEmpty()) {
            val code = context.getString(R.string.language_iso_code)
            flow.tryEmit(LanguageCode(code))
        }
        val filter = IntentFilter("android.intent.action.LOCALE_CHANGED")
        val registration = ReceiverRegistration(receiver, filter)
        // Registers with the attached context only when the registry accepted the new registration
        // and a context is currently attached. The registration is still recorded in the registry
        // when no context is attached.
        if (appLifecycleManager.receivers.add(registration)) {
            val current = appLifecycleManager.attachedContext.get() as Context?
            if (current != null) {
                ContextCompatHelper.registerReceiver(current, receiver, filter, 4)
            }
        }
    }
}
