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
import app.config.attributes.EglError
import app.config.attributes.Message2
import app.context.ContextErrorListener
import app.core4.ErrorReporter
import app.config.attributes.DisplayState
import app.download.CoroutineStep
import app.functional.Left
import effect2.Releasable
import app.functional.Result
import app.functional.Right
import app.gif.StorageConfig
import app.handles.ActiveHandleCounter
import app.logging.Logger2
import app.network2.AssetSource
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

class SharedContextSetup(
    private val contextRequest: TemplateLoader,
    private val contextName: String
) {
    suspend fun AssetSource.run(): Result<EglError, DisplayState> {
        val releaser = Releasable()
        // Raised errors surface as a CancellationException carrying the raised value.
        val result: Result<EglError, DisplayState> = try {
            // Every branch releases before returning or rethrowing, so the display, context and
            // surface are freed on success and on failure alike.
            val displayState = setUp(releaser)
            releaser.release()
            Right(displayState)
        } catch (e: CancellationException) {
            releaser.release()
            Left(extractRaisedValue(e, releaser))
        } catch (e: Throwable) {
            releaser.release()
            ErrorReporter.rethrowIfFatal(e)
            throw e
        }
        // Only failures are logged; success returns quietly.
        if (result is Left) {
            Logger2.error(result.value.toString(), tag = "SharedEGLContextManagerImpl")
        }
        return result
    }

    private suspend fun AssetSource.setUp(releaser: Releasable): DisplayState {
        val scope = CoroutineScope(Dispatchers.IO + Job())
        onRelease(RenderScopeShutdown(scope))

        val eglDisplay = releaser.bind(
            bind(ErrorReporter.resource(EglDisplayCreator(contextRequest.displayId)))
        )
        val configs = EglDisplay.chooseConfigs(eglDisplay, contextRequest.config)
        // A null from the selector throws IllegalArgumentException, not a raise. It leaves run
        // through the Throwable branch and is rethrown, not turned into a Left.
        val config = contextRequest.configSelector(configs)
            ?: throw IllegalArgumentException(
                "Message(message=No suitable configuration available for ${contextRequest.config})"
            )
        // The single attribute requests client version 2.
        val attributes =
            mutableMapOf<EglContextClientVersionAttr, Int>()
                .apply { put(EglContextClientVersionAttr(), 2) }
                .let { EglContextAttributes(it.toMap()) }

        // The null fourth argument is passed in place of another context.
        val eglContext = releaser.bind(
            bind(ErrorReporter.resource(CreateContextCoroutine(eglDisplay, config, attributes, null)))
        )

        // The pbuffer surface is bound like the display and context, so release frees it too.
        val surface = releaser.bind(bind(eglDisplay.createPbufferSurface(config)))

        val bundle = ContextBundle()
        val opDispatcher = install(
            DispatcherAcquire(SingleThreadExecutorFactory("SharedContextBundle")),
            CoroutineStep(6, Dispatchers.IO)
        )
        // Completed by the render coroutine with whether the framebuffer is complete.
        val job = CompletableDeferred<Boolean>()
        // The render coroutine runs on the single-thread "SharedContextBundle" dispatcher. It owns
        // the context and surface there and must complete job, or the await below never returns.
        val launch = scope.launch(opDispatcher, block = BannerFactory(eglContext, surface, job, bundle))

        Logger2.log(2, "Started $contextName", "SharedEGLContextManagerImpl")

        onRelease(BuildTemplatesState(launch, contextName))

        val imageStore = SharedAssetStore(Image::class)
        val renderRequestStore = SharedAssetStore(RenderRequest::class)
        val shaderSpecStore = SharedAssetStore(ShaderSpec::class)
        val framePlayerStore = SharedAssetStore(FramePlayerHandle::class)
        val audioPlayerStore = SharedAssetStore(AudioPlayerHandle::class)
        val storageConfigStore = SharedAssetStore(StorageConfig::class)

        val dispatcher0 = install(
            DispatcherAcquire(SingleThreadExecutorFactory("SharedContextAssetUpdate")),
            CoroutineStep(6, Dispatchers.IO)
        )

        val dispatchers =
            AssetLoaderDispatchers(Dispatchers.IO, Dispatchers.Default, bundle)

        // Asset updates run on their own single-thread dispatcher, apart from the render thread.
        val scope0 = CoroutineScope(dispatcher0 + Job())
        onRelease(AssetScopeShutdown(scope0))

        val transitionLoader = TransitionLoaderFactory.createWith(
            SessionManager.Companion, scope, scope0, Dispatchers.Default, dispatcher0, dispatchers
        )
        onRelease(SessionShutdown(transitionLoader))

        setOf(
            imageStore,
            renderRequestStore,
            shaderSpecStore,
            framePlayerStore,
            audioPlayerStore,
            storageConfigStore
        )
            .onEach { transitionLoader.registerStore(it) }
        val activeHandleCounter = ActiveHandleCounter()
        setOf(ContextErrorListener(contextName), activeHandleCounter)
            .onEach { transitionLoader.addListener(it) }
        // Suspends until the render coroutine reports the framebuffer check, so a Left is returned
        // rather than a half-working state. The stores and listeners are already registered by
        // now.
        if (!job.await()) {
            releaser.raise(Message2("Framebuffer incomplete"))
        }
        // Registered only after the framebuffer check passes; a raise above skips it.
        onRelease(ContextRelease())

        val displayState = DisplayState(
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
                audioPlayerStore.type to audioPlayerStore,
                storageConfigStore.type to storageConfigStore
            ),
            activeHandleCounter,
            emptyMap()
        )
        return displayState
    }
}
