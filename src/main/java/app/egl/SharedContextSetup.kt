/*
 * Builds a shared EGL context inside an Arrow resource scope and returns either the assembled
 * SharedAssetContext or a raised error value. The display, context and pbuffer surface are bound
 * to a Releasable, while coroutine scopes, dispatchers and the transition loader are registered
 * through the scope's onRelease. A coroutine on a dedicated single-thread dispatcher completes a
 * deferred flag. Setup waits on that flag before it assembles the result.
 */
package app.egl

import app.analytics3.extractRaisedValue
import app.asset.AssetLoaderDispatchers
import app.asset.SessionManager
import app.asset.player.AudioPlayerHandle
import app.asset.player.FramePlayerHandle
import app.config.attributes.CreateContextCoroutine
import app.config.attributes.EglContextAttributes
import app.config.attributes.EglContextClientVersionAttr
import app.config.attributes.EglDisplay
import app.config.attributes.EglDisplayCreator
import app.config.attributes.Message2
import app.context.ContextErrorListener
import errors.ErrorReporter
import app.config.attributes.DisplayState
import app.config.attributes.EglContext
import app.config.attributes.EglSurface
import app.exitdialog.SharedAssetContext
import app.download.CoroutineStep
import app.functional.Left
import effect2.Releasable
import app.functional.Result
import app.functional.Right
import app.handles.ActiveHandleCounter
import app.logging.Logger2
import arrow.fx.coroutines.ExitCase
import arrow.fx.coroutines.ResourceScope as AssetSource
import app.render7.RenderRequest
import app.resource.DispatcherAcquire
import app.resource.SingleThreadExecutorFactory
import app.shader.ShaderSpec
import app.store.SharedAssetStore
import app.sync2.ContextBundle
import app.transition.TransitionLoaderFactory
import assets.Image
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.reflect.typeOf

class SharedContextSetup(
    private val contextRequest: TemplateLoader,
    private val contextName: String
) : suspend (AssetSource) -> Result<DisplayState, SharedAssetContext> {
    /**
     * Delegates to the run extension so an instance can be called directly as a suspend function
     * of the resource scope.
     */
    override suspend fun invoke(scope: AssetSource) = scope.run()

    /**
     * Whether setup succeeds, raises or throws, releaser.release() runs before the value is
     * returned or the throwable propagates. A Left is logged under the manager tag before it is
     * returned.
     */
    suspend fun AssetSource.run(): Result<DisplayState, SharedAssetContext> {
        val releaser = Releasable()
        // Raised errors surface as a CancellationException carrying the raised value.
        val result: Result<DisplayState, SharedAssetContext> = try {
            val displayState = setUp(releaser)
            releaser.release()
            Right(displayState)
        } catch (e: CancellationException) {
            releaser.release()
            // A value raised through the releaser, such as the framebuffer message, comes back
            // here as a CancellationException and is turned into a Left.
            Left(extractRaisedValue(e, releaser))
        } catch (e: Throwable) {
            releaser.release()
            // The throwable goes to ErrorReporter.rethrowIfFatal. If that call returns, the same
            // throwable is rethrown unchanged, so it never becomes a Left.
            ErrorReporter.rethrowIfFatal(e)
            throw e
        }
        if (result is Left) {
            Logger2.error(result.value.toString(), tag = "SharedEGLContextManagerImpl")
        }
        return result
    }

    private suspend fun AssetSource.setUp(releaser: Releasable): SharedAssetContext {
        // This IO scope has its own Job, so shutting it down on release does not touch the
        // caller's coroutines.
        val scope = CoroutineScope(Dispatchers.IO + Job())
        onRelease { ScopeShutdown(scope).shutdown() }

        val eglDisplay = releaser.bind(
            ErrorReporter.resource<EglDisplay>(EglDisplayCreator(contextRequest.displayId)).bind()
        )
        val configs = EglDisplay.chooseConfigs(eglDisplay, contextRequest.config)
        // A null from the selector throws IllegalArgumentException, which is not a
        // CancellationException. It therefore leaves run through the generic branch instead of
        // becoming a Left.
        val config = contextRequest.configSelector(configs)
            ?: throw IllegalArgumentException(
                "Message(message=No suitable configuration available for ${contextRequest.config})"
            )
        // The attribute map holds exactly one entry, the client version set to 2.
        val attributes =
            mutableMapOf<EglContextClientVersionAttr, Int>()
                .apply { put(EglContextClientVersionAttr(), 2) }
                .let { EglContextAttributes(it.toMap()) }

        val eglContext = releaser.bind(
            ErrorReporter.resource<EglContext>(CreateContextCoroutine(eglDisplay, config, attributes, null, null)).bind()
        )

        // The pbuffer surface uses the same config that was used to create the context.
        val surface = releaser.bind(eglDisplay.createPbufferSurface(config).bind())

        val bundle = ContextBundle()
        val opDispatcher = install(
            DispatcherAcquire(SingleThreadExecutorFactory("SharedContextBundle")),
            CoroutineStep(6, Dispatchers.IO) as suspend (Any?, ExitCase) -> Unit
        )
        // Completed by the render coroutine with whether the framebuffer is complete.
        val job = CompletableDeferred<Boolean>()
        // EglFenceTask must complete the deferred; otherwise the await further down suspends
        // indefinitely.
        val launch = scope.launch(opDispatcher) { EglFenceTask(eglContext, surface, job, bundle).run() }

        Logger2.log(2, "Started $contextName", "SharedEGLContextManagerImpl")

        // ResourceScope runs finalizers in reverse order of registration, so the bundle is closed
        // before this job is cancelled.
        onRelease { JobCancel(launch, contextName).cancel() }
        onRelease { bundle.close() }

        val imageStore = SharedAssetStore(typeOf<Image>())
        val renderRequestStore = SharedAssetStore(typeOf<RenderRequest>())
        val shaderSpecStore = SharedAssetStore(typeOf<ShaderSpec>())
        val framePlayerStore = SharedAssetStore(typeOf<FramePlayerHandle>())
        val audioPlayerStore = SharedAssetStore(typeOf<AudioPlayerHandle>())

        // A second single-thread executor, separate from the bundle dispatcher, drives asset
        // updates through scope0.
        val dispatcher0 = install(
            DispatcherAcquire(SingleThreadExecutorFactory("SharedContextAssetUpdate")),
            CoroutineStep(6, Dispatchers.IO) as suspend (Any?, ExitCase) -> Unit
        )

        val dispatchers =
            AssetLoaderDispatchers(Dispatchers.IO, Dispatchers.Default, bundle)

        val scope0 = CoroutineScope(dispatcher0 + Job())
        onRelease { ScopeCancel(scope0).cancel() }

        // The loader receives both scopes, the IO one and the one on dispatcher0, along with both
        // dispatcher sets.
        val transitionLoader = TransitionLoaderFactory.createWith(
            SessionManager.logger, scope, scope0, Dispatchers.Default, dispatcher0, dispatchers
        )
        onRelease(ReleaseAction(transitionLoader, null) as suspend (ExitCase) -> Unit)

        // The set holds five distinct store instances, so each store is attached as a buffer pool
        // once.
        setOf(
            imageStore,
            renderRequestStore,
            shaderSpecStore,
            framePlayerStore,
            audioPlayerStore
        )
            .onEach { transitionLoader.attachBufferPool(it) }
        val activeHandleCounter = ActiveHandleCounter()
        setOf(ContextErrorListener(contextName), activeHandleCounter)
            .onEach { transitionLoader.registerListener(it) }
        // A false result raises "Framebuffer incomplete", which run turns into a Left. In that
        // case ContextRelease is never registered.
        if (!job.await()) {
            releaser.raise(Message2("Framebuffer incomplete"))
        }
        onRelease(ContextRelease())

        // Stores are keyed by their reflected type, so a lookup with typeOf<Image>() finds the
        // image store. The counter registered above travels with the result.
        val displayState = SharedAssetContext(
            eglDisplay,
            eglContext,
            config,
            bundle,
            transitionLoader,
            mapOf(
                imageStore.type to imageStore,
                renderRequestStore.type to renderRequestStore,
                shaderSpecStore.type to shaderSpecStore,
                framePlayerStore.type to framePlayerStore,
                audioPlayerStore.type to audioPlayerStore
            ),
            activeHandleCounter,
            emptyMap()
        )
        return displayState
    }
}
