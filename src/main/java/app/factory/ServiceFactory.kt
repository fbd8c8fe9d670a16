/*
 * Builds pieces of the app's object graph. Each @JvmStatic companion function, callable from Java
 * as a static method, either constructs one object from its parameters or checks and returns one
 * it is given. The functions never call each other, but their types chain:
 * createSplitTestDataStore yields the DataStore that createTaskRepository wraps, and that
 * TaskRepository feeds both createSplitTestRepository and createSplitApiClient. The two
 * DispatcherPool builders feed acquireHandler and acquireDispatcher, and the CodecCreator and
 * FixedDurationPlayerFactory results feed the audio and text player factories, so a caller must
 * build those inputs first.
 */
package app.factory

import app.account.OnboardingRepository
import app.ui.factory.SceneControllerFactory
import app.analytics.events2.Analytics
import app.stats.RepositoryBinderSource
import app.stats.StatsSource
import app.ecs.AsyncEcsContext
import removebg2.RemoveBgConfig as LocalStore
import app.bitmap.ResourceBitmapLoader
import app.relay.RequestBroker
import app.relay.Supervisor
import app.clipboard.ClipboardProvider
import datastore.DataStoreImpl
import app.assets4.DeviceInfoProvider
import extractor.MediaExtractorDemuxerFactory
import app.events6.EventBus
import app.files.ConfigFileProvider
import app.filter3.ShaderLoader
import app.index.DispatcherPool
import app.index.LooperDispatcher
import app.inject.Provider
import com.google.common.collect.ImmutableSet as IntentSourceSet
import app.lookup.TaskRepository
import app.mapping.IsoFunction
import app.network.NetworkStateHolder
import app.rateus.RateUsExportedUseCase
import app.work.RequestSource
import app.work.Worker
import splittest.SplitTestWorker
import app.splittest.DataStore
import app.splittest.Serializer
import app.splittest.SplitTestEntry
import app.splittest.SplitTestEntryList
import app.template.layout.TemplateTextLayouter as SyncScheduleConfig
import app.backend.UserInfoSource
import app.egl.PluginHost
import app.egl.TemplateLoader
import app.audio.staticframes.FixedDurationPlayerFactory
import app.audio.staticframes.FrameSourceFactory
import app.reels4.ViewModelDeps
import app.reels4.ReelPlayerFactory
import app.startup.AppComponents
import media.codec.CodecCreator
import media.demuxer.DemuxerFactory
import app.lifecycle2.ReceiverRegistry
import app.util.checkProvided
import app.util3.toFactory
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.newCoroutineContext
import onboarding.config.AppConfig
import onboarding.config.OnboardingConfigStore
import arrow.optics.Iso
import androidx.datastore.core.DataStoreFactory
import java.io.File

abstract class ServiceFactory : Provider {
    companion object {
        @JvmStatic
        fun createConnectivityMonitor(
            context: AppCore,
            appLifecycleManager: ReceiverRegistry,
        ): PluginHost {
            return PluginHost(context, appLifecycleManager)
        }

        @JvmStatic
        fun createStatsCollector(context: AppCore): SyncScheduleConfig {
            return SyncScheduleConfig(context)
        }

        /**
         * The Guava ImmutableSet of Worker, imported as IntentSourceSet, is handed to the
         * Supervisor together with its RequestSource.
         */
        @JvmStatic
        fun createServiceRouter(
            context: RequestSource,
            services: IntentSourceSet<Worker>,
        ): Supervisor {
            return Supervisor(context, services)
        }

        @JvmStatic
        internal fun createLocalStore(context: AppCore): LocalStore {
            return LocalStore(context)
        }

        @JvmStatic
        fun createDefaultCache(): RequestBroker {
            return RequestBroker()
        }

        @JvmStatic
        fun createNetworkProvider(context: AppCore): ShaderLoader {
            return ShaderLoader(context)
        }

        @JvmStatic
        fun createSessionManager(
            context: AppCore,
            repository: RepositoryBinderSource,
        ): AsyncEcsContext {
            return AsyncEcsContext(context, repository)
        }

        /** Hands the rate-us store out as the graph's RepositoryBinderSource. */
        @JvmStatic
        fun createStatsSource(statsSource: StatsSource): RepositoryBinderSource = statsSource

        @JvmStatic
        fun createRepositoryBinder(repository: RepositoryBinderSource): RateUsExportedUseCase {
            return RateUsExportedUseCase(repository)
        }

        /**
         * Runs checkProvided on the given ShaderLoader and returns that same instance; this
         * function does not change it.
         */
        @JvmStatic
        fun registerProvider(provider: ShaderLoader): ShaderLoader {
            provider.checkProvided()
            return provider
        }

        @JvmStatic
        fun createConfigLoader(context: AppCore): ResourceBitmapLoader {
            return ResourceBitmapLoader(context)
        }

        @JvmStatic
        fun createClipboardProvider(context: AppCore): ClipboardProvider {
            return ClipboardProvider(context)
        }

        /**
         * Takes the pool's next dispatcher and casts it to LooperDispatcher. If the pool hands
         * back another type, the cast throws ClassCastException before checkProvided runs.
         */
        @JvmStatic
        internal fun acquireHandler(pool: DispatcherPool): LooperDispatcher {
            val handler = pool.nextDispatcher() as LooperDispatcher
            handler.checkProvided()
            return handler
        }

        @JvmStatic
        fun createTaskRepository(dataStore: DataStore): TaskRepository {
            return TaskRepository(dataStore)
        }

        /**
         * Adapts the Provider into a LooperDispatcher factory for CodecCreator.
         * createMainHandlerFactory builds the same thing and differs only in passing 1 instead of
         * 0 as the second argument.
         */
        @JvmStatic
        fun createHandlerFactory(handlerProvider: Provider): CodecCreator {
            return CodecCreator(handlerProvider.toFactory<LooperDispatcher>(), 0)
        }

        /**
         * decoderFactory can come from either CodecCreator builder in this file. The Provider is
         * converted with toFactory, with its element type inferred from FrameSourceFactory's
         * constructor.
         */
        @JvmStatic
        fun createAudioPlayerFactory(
            demuxerFactory: DemuxerFactory,
            decoderFactory: CodecCreator,
            dispatcherFactory: Provider,
        ): FrameSourceFactory {
            return FrameSourceFactory(demuxerFactory, decoderFactory, dispatcherFactory.toFactory())
        }

        /**
         * Bundles the five collaborators, including this file's FrameSourceFactory and
         * FixedDurationPlayerFactory results, into one ViewModelDeps in the given order.
         */
        @JvmStatic
        fun createTextPlayerFactory(
            textPluginFactory: AppComponents,
            context: AppCore,
            audioPlayerFactory: FrameSourceFactory,
            fixedDurationPlayerFactory: FixedDurationPlayerFactory,
            sharedEGLContextManager: TemplateLoader,
        ): ViewModelDeps {
            return ViewModelDeps(
                textPluginFactory,
                context,
                audioPlayerFactory,
                fixedDurationPlayerFactory,
                sharedEGLContextManager,
            )
        }

        @JvmStatic
        fun createMainHandlerFactory(handlerProvider: Provider): CodecCreator {
            return CodecCreator(handlerProvider.toFactory<LooperDispatcher>(), 1)
        }

        /**
         * Same shape as createAudioPlayerFactory plus the AppCore. Its result is taken by both
         * createTextPlayerFactory and createTextFixedPlayerFactory.
         */
        @JvmStatic
        fun createFixedDurationPlayerFactory(
            context: AppCore,
            demuxerFactory: DemuxerFactory,
            decoderFactory: CodecCreator,
            dispatcherFactory: Provider,
        ): FixedDurationPlayerFactory {
            return FixedDurationPlayerFactory(context, demuxerFactory, decoderFactory, dispatcherFactory.toFactory())
        }

        @JvmStatic
        fun createTextFixedPlayerFactory(
            textPluginFactory: AppComponents,
            context: AppCore,
            fixedDurationPlayerFactory: FixedDurationPlayerFactory,
            sharedEGLContextManager: TemplateLoader,
        ): ReelPlayerFactory {
            return ReelPlayerFactory(textPluginFactory, context, fixedDurationPlayerFactory, sharedEGLContextManager)
        }

        /**
         * Turns the Provider into a factory with toFactory, with the element type inferred from
         * MediaExtractorDemuxerFactory, and pairs it with the AppCore.
         */
        @JvmStatic
        fun createDispatcherBridge(context: AppCore, dispatcherProvider: Provider): MediaExtractorDemuxerFactory {
            return MediaExtractorDemuxerFactory(context, dispatcherProvider.toFactory())
        }

        @JvmStatic
        fun createFeatureFlags(context: AppCore): OnboardingConfigStore {
            return OnboardingConfigStore(context)
        }

        @JvmStatic
        fun createSplitTestRepository(
            dataSource: AppConfig,
            splitTestManager: TaskRepository,
        ): OnboardingRepository {
            return OnboardingRepository(dataSource, splitTestManager)
        }

        /**
         * The two pool builders pass the same 8 and differ only in the third argument: 0 here and
         * 1 for CommonSingleThreadPool. Each call constructs a new pool.
         */
        @JvmStatic
        internal fun createCommonHandlerPool(): DispatcherPool {
            return DispatcherPool("CommonHandlerPool", 8, 0)
        }

        /**
         * Same pattern as acquireHandler but casting to CoroutineDispatcher. A result from here
         * fits the dispatcher parameter of createSplitTestDataStore.
         */
        @JvmStatic
        internal fun acquireDispatcher(pool: DispatcherPool): CoroutineDispatcher {
            val dispatcher = pool.nextDispatcher() as CoroutineDispatcher
            dispatcher.checkProvided()
            return dispatcher
        }

        @JvmStatic
        internal fun createCommonSingleThreadPool(): DispatcherPool {
            return DispatcherPool("CommonSingleThreadPool", 8, 1)
        }

        @JvmStatic
        fun createSplitTestDataStore(
            directory: File,
            scope: CoroutineScope,
            dispatcher: CoroutineDispatcher,
        ): DataStore {
            // newCoroutineContext merges the caller scope's context with the dispatcher and a
            // CoroutineName. The store's scope therefore keeps the caller's Job, so cancelling the
            // caller's scope also stops the store's work. It runs on the given dispatcher and
            // carries the name SplitTestDataStore.
            val storeScope = CoroutineScope(scope.newCoroutineContext(dispatcher + CoroutineName("SplitTestDataStore")))
            // Arguments follow DataStoreFactory.create: Serializer, no corruption handler, no
            // migrations, the named scope, and a file producer from ConfigFileProvider.
            // ConfigFileProvider must implement a no-argument function, or the cast fails here.
            @Suppress("UNCHECKED_CAST")
            val store = DataStoreFactory.create(Serializer, null, emptyList(), storeScope, ConfigFileProvider(directory, 1) as () -> File)
            // The two IsoFunction instances, built from different integer arguments, serve as the
            // Iso's get and reverseGet between SplitTestEntryList and List<SplitTestEntry>. The
            // unchecked cast fixes those type arguments for DataStoreImpl.
            val get = IsoFunction(22)
            val reverseGet = IsoFunction(23)
            @Suppress("UNCHECKED_CAST")
            val iso = Iso(get, reverseGet) as Iso<SplitTestEntryList, List<SplitTestEntry>>
            // The typed DataStoreImpl is wrapped in the splittest DataStore that
            // createTaskRepository accepts.
            return DataStore(DataStoreImpl(store, iso))
        }

        /**
         * Shares its TaskRepository type with createSplitTestRepository, so one repository
         * instance can back both the worker and the onboarding repository.
         */
        @JvmStatic
        internal fun createSplitApiClient(
            deviceInfoProvider: DeviceInfoProvider,
            connectionManager: NetworkStateHolder,
            splitApi: UserInfoSource,
            splitTestSourceManager: TaskRepository,
            analytics: Analytics,
        ): SplitTestWorker {
            return SplitTestWorker(deviceInfoProvider, connectionManager, splitApi, splitTestSourceManager, analytics)
        }

        @JvmStatic
        fun createRetryPolicy(): EventBus {
            return EventBus(0, 1)
        }

        /**
         * Takes the same AppComponents and AppCore inputs as the two text player factories and
         * produces a SceneControllerFactory.
         */
        @JvmStatic
        fun createTextProcessor(context: AppCore, textPluginFactory: AppComponents): SceneControllerFactory {
            return SceneControllerFactory(context, textPluginFactory)
        }
    }
}
