/*
 * Opens asset handles by URI, config and type, either handing the request to a parent manager or
 * recording the handle in `tasks` and starting a background load through `scopes`. A handle is
 * handed to the parent only when a parent exists and this manager's own registered loader for the
 * request is connected. `loadAsset` finds the loader, checks the handle type and fetches the data.
 * `dispatchLoaded` and `dispatchResult` run the handlers found in `tasks` on the provider's
 * dispatcher and then tell every monitor. `tasks`, `loaders` and `monitors` are state shared by
 * all these paths, and `loadAsset` finds a loader only after `registerSource` or `registerStore`
 * has written one into `loaders`.
 */
package app.asset

import app.analytics3.AssetScopes
import app.analytics3.Identify
import app.analytics3.extractRaisedValue
import app.asset3.AssetConfig
import app.asset3.AssetHandle
import app.asset3.AssetRef
import app.asset3.AssetSource
import app.asset3.StrongHandle
import app.asset3.WeakHandle
import app.collections.MonitorList
import app.compose.ComposeUtils
import app.errors.ErrorReporter
import app.functional.Entity
import app.functional.Failure
import app.functional.Left
import app.functional.Raised as Result
import app.functional.Right
import app.functional.Some
import app.injection.MultiRoleWrapper
import app.logging.Logger2
import app.factories.DefaultFactory
import app.premium.StepFunction
import app.settings.DispatchingFunction
import app.store.MutableStore
import app.support.AppHelpers
import app.ui.DispatchingLambda
import app.ui.DispatchingLambda2
import effect2.Releasable
import kotlin.reflect.KType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.CancellationException
import options.ItemList2
import sticker.StickerRowContent

/**
 * When `parentLoader` is null this manager handles every request itself; otherwise each create and
 * register method first checks whether the parent should take part.
 */
class AssetManager internal constructor(
    backgroundScope: CoroutineScope,
    updateScope: CoroutineScope,
    backgroundDispatcher: CoroutineDispatcher,
    updateDispatcher: CoroutineDispatcher,
    internal val assetLoaderDispatchers: AssetLoaderDispatchers,
    private val parentLoader: SessionManager?,
) : SessionManager() {

    /**
     * Bundles both scopes and their dispatchers; background loads go through `scopes.launch`,
     * while `dispatchFrame` launches directly on `updateScope`.
     */
    internal val scopes = AssetScopes(
        backgroundScope = backgroundScope,
        updateScope = updateScope,
        backgroundDispatcher = backgroundDispatcher,
        updateDispatcher = updateDispatcher
    )

    internal val tasks = Identify(AssetManager2(), 15)

    /**
     * Read by `findLoader` with type, key and config, and written under its write lock by
     * `registerSource` and `registerStore`.
     */
    private val loaders = Identify(DefaultFactory(), 15)

    /**
     * Every listener here is told about opens, updates, loaded events and, on each local creation,
     * `onError`.
     */
    internal val monitors = MonitorList()

    internal val writeQueue = WriteQueue()

    private val handleCounter = MultiRoleWrapper(5)

    init {
        scopes.launch(DecodeOptions(this, null))
    }

    /**
     * Delivers a loaded payload for `ref`: the handlers found for `type` run on the provider's
     * dispatcher, and then every monitor receives `onEvent` with the payload.
     */
    internal suspend fun dispatchLoaded(
        provider: ItemProvider,
        content: SessionPayload,
        ref: AssetRef,
        key: String,
        config: AssetConfig?,
        type: KType,
    ) {
        tasks.runWithWriteLock(RouteFactory(ref, mode = 2))
        // release() clears the handlers, so a load that ends after it is dropped here (a non-null cast would let the
        // late result kill the manager's loop with a NullPointerException on Dispatchers.Default).
        val handles = tasks.run(TypeLookup(type, mode = 1)) as AssetOperations? ?: return
        val invoker = CallbackInvoker(handles, ref, context = null)
        // The handlers run inside `withContext`, so they execute on the provider's dispatcher;
        // monitors are notified afterwards, back on the caller's context.
        withContext(provider.dispatcher) {
            invoker()
        }
        monitors.forEach { listener ->
            listener.onEvent(key, config, type, ref, content)
        }
    }

    /**
     * An `AlreadyLoadedResult` runs no handlers and only tells monitors with flag true; a
     * `JustLoadedResult` runs the handlers, writes the asset into `tasks` and tells monitors with
     * flag false.
     */
    internal suspend fun dispatchResult(
        provider: ItemProvider,
        result: SessionHandle,
        key: String,
        config: AssetConfig?,
        ref: AssetRef,
        type: KType,
    ) {
        when (result) {
            is AlreadyLoadedResult -> {
                monitors.forEach { listener ->
                    listener.onUpdate(key, config, result.handle, true)
                }
            }

            is JustLoadedResult -> {
                val asset = result.asset
                // As in dispatchLoaded, a result that comes after release() finds no handlers and is dropped.
                val handles = tasks.run(TypeLookup(type, mode = 0)) as AssetOperations? ?: return
                val invoker = ActionInvoker(handles, result, asset, context = null)
                withContext(provider.dispatcher) {
                    invoker()
                }
                // `delay` is cancellable, so if the coroutine is cancelled during these 50 ms, the
                // write below and the monitor notifications are skipped.
                delay(50)
                tasks.runWithWriteLock(StickerRowContent(switchId = 1, ref, asset))
                monitors.forEach { listener ->
                    listener.onUpdate(key, config, result.handle, false)
                }
            }
        }
    }

    /**
     * The local lookup wins; the parent is asked only when it finds nothing, and the result is
     * null when neither has the id.
     */
    override fun observeState(id: AssetSource): StateFlow<*>? {
        return (tasks.run(IdKey(id, mode = 1)) as StateFlow<*>?)
            ?: parentLoader?.observeState(id)
    }

    override fun openStream(id: AssetSource): LoadState? {
        return (tasks.run(IdKey(id, mode = 0)) as LoadState?) ?: parentLoader?.openStream(id)
    }

    /**
     * Even when a parent exists, the request stays local if no loader is registered here or that
     * loader is not connected.
     */
    override fun createHandle(
        type: KType,
        uri: String,
        config: AssetConfig?,
    ): AssetHandle {
        if (parentLoader != null) {
            val loader = findLoader(type, uri, config)
            if (loader != null && loader.isConnected()) {
                return parentLoader.createHandle(type, uri, config)
            }
        }
        monitors.forEach { listener -> listener.onError(type, uri, config) }
        val result = tasks.runWithWriteLock(
            AssetHandleLookup(uri, config, type),
        )
        // The lookup yields the handle and whether it was just created; this unchecked cast throws
        // ClassCastException if the result is not a Pair.
        val (handle, isNew) = result as Pair<AssetHandle, Boolean>
        val ref = AppHelpers.toHandleRef(handle, type)

        // Only a new handle starts a background fetch; a reused one just tells monitors with flag
        // true, so two calls for the same request start a single load.
        if (isNew) {
            monitors.forEach { listener ->
                listener.onOpen(ref, uri, config)
            }
            scopes.launch(
                FetchAndResolve(
                    manager = this,
                    ref = ref,
                    uri = uri,
                    config = config,
                    type = type,
                    context = null
                )
            )
        } else {
            monitors.forEach { listener ->
                listener.onUpdate(uri, config, ref, true)
            }
        }
        return handle
    }

    /**
     * Same delegation and lookup as `createHandle`, but it returns the handle together with two
     * deferreds, one for metadata and one for the asset.
     */
    override fun createRecord(
        type: KType,
        uri: String,
        config: AssetConfig?,
    ): AsyncLoadHandle {
        if (parentLoader != null) {
            val loader = findLoader(type, uri, config)
            if (loader != null && loader.isConnected()) {
                return parentLoader.createRecord(type, uri, config)
            }
        }
        monitors.forEach { listener -> listener.onError(type, uri, config) }
        val result = tasks.runWithWriteLock(
            AssetHandleLookup(uri, config, type),
        )
        val (handle, isNew) = result as Pair<AssetHandle, Boolean>
        val ref = AppHelpers.toHandleRef(handle, type)

        // Each of these two deferreds ends up holding `Some(value)`, or `Failure` when the
        // matching task was cancelled.
        val completable = CompletableDeferred<Any?>()

        val assetDecodeFlag = CompletableDeferred<Any?>()

        if (isNew) {
            monitors.forEach { listener ->
                listener.onOpen(ref, uri, config)
            }
            // The `ResultDispatcher` wraps the deferred stored for `ref`, and the fetch receives
            // it as its resolver.
            val dispatcher = createTask(ref = ref)
            scopes.launch(
                FetchAndResolveWithResolver(
                    manager = this,
                    ref = ref,
                    uri = uri,
                    config = config,
                    type = type,
                    resolver = dispatcher,
                    context = null,
                )
            )
        }

        // Looked up for both new and reused handles; if `tasks` has none for `ref`, this throws
        // IllegalStateException.
        val taskHandles = (tasks.run(RouteFactory(ref, mode = 1)) as TaskHandles?)
            ?: throw IllegalStateException("No task handles available")

        // Already finished tasks hand their values over right away.
        if (taskHandles.metadata.isCompleted) {
            // `getCompleted` throws on a cancelled deferred, so the cancelled case is checked
            // first. For example, cancelled metadata completes `completable` with `Failure`
            // instead of throwing here.
            val metaValue = if (!taskHandles.metadata.isCancelled) {
                Some(taskHandles.metadata.getCompleted())
            } else {
                Failure
            }
            completable.complete(metaValue)
        }
        if (taskHandles.asset.isCompleted) {
            val assetValue: Entity<Any?> = when {
                !taskHandles.asset.isCancelled -> Some(taskHandles.asset.getCompleted())
                else -> Failure
            }
            assetDecodeFlag.complete(assetValue)
        }

        // Launched whether or not the values were already handed over above; completing a
        // `CompletableDeferred` a second time returns false and keeps the first value.
        scopes.launch(
            DeferredPairAwaiter(
                completable = completable,
                decoded = assetDecodeFlag,
                taskHandles = taskHandles,
                context = null
            )
        )

        // For a reused handle, monitors are told only after both deferreds have been wired up.
        if (!isNew) {
            monitors.forEach { listener ->
                listener.onUpdate(uri, config, ref, true)
            }
        }
        return AsyncLoadHandle(
            handle = handle,
            metadata = completable,
            asset = assetDecodeFlag
        )
    }

    /**
     * Follows `createHandle`, but the caller supplies the UUID, the lookup goes through
     * `StepFunction` and the fetch is `FetchAndResolveShared`.
     */
    override fun createSession(
        uuid: UUID,
        uri: String,
        config: AssetConfig?,
        type: KType,
    ): AssetHandle {
        if (parentLoader != null) {
            val loader = findLoader(type, uri, config)
            if (loader != null && loader.isConnected()) {
                return parentLoader.createSession(uuid, uri, config, type)
            }
        }
        monitors.forEach { listener -> listener.onError(type, uri, config) }
        val result = tasks.runWithWriteLock(
            StepFunction(uuid, uri, config, type, mode = 1)
        )
        val (handle, isNew) = result as Pair<AssetHandle, Boolean>
        val ref = AppHelpers.toHandleRef(handle, type)
        if (isNew) {
            monitors.forEach { listener ->
                listener.onOpen(ref, uri, config)
            }
            scopes.launch(
                FetchAndResolveShared(
                    manager = this,
                    ref = ref,
                    uri = uri,
                    config = config,
                    type = type,
                    context = null
                )
            )
        } else {
            monitors.forEach { listener ->
                listener.onUpdate(uri, config, ref, true)
            }
        }
        return handle
    }

    override fun attachBufferPool(assets: MutableStore) {
        tasks.runWithWriteLock(
            ServiceAccessor(assets, 2)
        )
    }

    /**
     * A connected source with a parent present goes to both managers: to the parent here, and into
     * the local `loaders` below in every case.
     */
    override fun registerSource(factory: SessionSource) {
        if (parentLoader != null && factory.isConnected()) {
            parentLoader.registerSource(factory)
        }
        loaders.runWithWriteLock(
            DispatchingLambda2(28, factory, this)
        )
    }

    /**
     * Like `registerSource`, a connected store is registered with the parent and always stored
     * locally too.
     */
    override fun registerStore(loader: SessionStore) {
        if (parentLoader != null && loader.isConnected()) {
            parentLoader.registerStore(loader)
        }
        loaders.runWithWriteLock(
            DispatchingFunction(loader, kind = 15)
        )
    }

    override fun registerListener(monitor: SessionListener) {
        // Lock-free append: retry until the list was swapped unchanged.
        var old: ItemList2<SessionListener>
        var new: ItemList2<SessionListener>
        // `list` is read once; each loop pass reads its current value and appends to that value.
        // Listeners are not checked for duplicates, so registering the same one twice notifies it
        // twice.
        val currentList = monitors.list
        do {
            old = currentList.get()
            new = old.add(monitor)
        } while (!currentList.compareAndSet(old, new))
    }

    /**
     * A strong handle goes to the parent only when it is shared and a parent exists; otherwise a
     * timed update for `timeMillis` runs on `updateScope`. A weak handle only produces a log
     * entry.
     */
    override fun dispatchFrame(
        handle: AssetHandle,
        timeMillis: Long,
    ) {
        when (handle) {
            is StrongHandle -> {
                if (handle.handle.isShared && parentLoader != null) {
                    parentLoader.dispatchFrame(handle, timeMillis)
                } else {
                    val coroutine = ScheduleTimedUpdate(timeMillis, this, handle.handle)
                    scopes.updateScope.launch {
                        loadAssetCoroutine(coroutine, scopes)
                    }
                }
            }

            is WeakHandle -> {
                Logger2.log(
                    message = "Trying to drop weak handle, but strong handle required",
                    tag = "AssetManager"
                )
            }
        }
    }

    /**
     * Returns null when no registered loader matches the type, key and config.
     */
    internal fun findLoader(type: KType, key: String, config: AssetConfig?): SessionStore? {
        return loaders.run(
            AssetHandleLookup(type, key, config),
        ) as SessionStore?
    }

    /** Loads the asset through its registered loader; failures come back as [Left]. */
    internal suspend fun loadAsset(
        knownRef: AssetRef?,
        uri: String,
        config: AssetConfig?,
        type: KType,
        context: ResultDispatcher?,
        useRemote: Boolean,
    ): Result<SessionHandle> {
        // `raise` turns a `Left` from the handle lookup into a raised value, which the
        // `CancellationException` handler below returns as a `Left`.
        val raise = Releasable()
        try {
            var loader: SessionStore? = findLoader(type, uri, config)
            // With `useRemote` set, an unconnected loader counts as missing, so the call returns
            // `MissingAssetLoader` instead of fetching.
            if (loader != null && useRemote && !loader.isConnected()) {
                loader = null
            }
            if (loader == null) {
                return Left(value = MissingAssetLoader(uri, config, type))
            }
            val loaded: Pair<AssetRef, Boolean>
            // Without a known ref, `tasks` supplies the ref and whether loading is still needed; a
            // known ref is always paired with true, so it is always fetched.
            if (knownRef == null) {
                val key = DispatchingLambda(uri, config, loader, caseIndex = 16)
                val result = tasks.runWithWriteLock(key) as Result<Pair<AssetRef, Boolean>>
                if (result is Left) {
                    raise.raise(result.value as SessionPayload)
                }
                loaded = raise.bind(result) as Pair<AssetRef, Boolean>
            } else {
                loaded = knownRef to true
            }
            val ref = loaded.first
            val handleType = AppHelpers.typeOf(ref)

            run {
                val handleTypeSource = loader.getRemoteAddress()

                // The type of the ref must equal the loader's `getRemoteAddress()`; on a mismatch
                // the call returns before anything is fetched.
                if (handleType != handleTypeSource) {
                    return Left(
                        value = RequestedHandleTypeMismatch(
                            uri,
                            config,
                            AppHelpers.typeOf(ref),
                            loader.getRemoteAddress(),
                            loader.getLocalAddress()
                        )
                    )
                }
            }

            // Second value false means the asset is already loaded, so nothing is fetched and
            // `dispatchResult` will only notify monitors.
            if (!loaded.second) {
                return Right(
                    value = AlreadyLoadedResult(ref)
                )
            }
            // If `nonFatalOrThrow` returns, a throw from `fetchData` becomes an
            // `UncaughtAssetLoaderError` that carries both addresses of the loader.
            val fetched = try {
                loader.fetchData(uri, config, context)
            } catch (exc: Throwable) {
                ErrorReporter.nonFatalOrThrow(throwable = exc)
                Left(
                    value = UncaughtAssetLoaderError(loader.getLocalAddress(), loader.getRemoteAddress(), exc)
                )
            }
            // A successful fetch is paired with `ref`; a failed one must hold an `AssetLoadError`,
            // or the cast throws.
            return when (fetched) {
                is Right -> Right(
                    value = JustLoadedResult(ref, fetched.value)
                )

                is Left -> Left(
                    value = AssetLoaderFailure(fetched.value as AssetLoadError)
                )
            }
        } catch (exc: CancellationException) {
            return Left(extractRaisedValue(exc, raise))
        } catch (exc: Throwable) {
            // Any other throwable goes through `nonFatalOrThrow`, and its result is thrown.
            throw ErrorReporter.nonFatalOrThrow(
                throwable = exc
            )
        }
    }

    /**
     * The deferred stored for `ref` is cast without a check; `createRecord` calls this only on its
     * new-handle path.
     */
    private fun createTask(ref: AssetRef): ResultDispatcher {
        val deferred = tasks.run(
            RouteFactory(id = ref, mode = 0)
        ) as CompletableDeferred<Any?>
        return ResultDispatcher(this, deferred, ref)
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * This runs under the `tasks` write lock, so it cannot interleave with the other write-locked
     * steps.
     */
    override fun release() {
        tasks.runWithWriteLock(
            DispatchingFunction(this, kind = 16)
        )
    }
}
