/*
 * Maps an integer index to one dependency. It does this as a single Provider whose get()
 * dispatches twice: first on index / 100, then on the exact index. Each branch gathers its inputs
 * from the shared AppComponent2, either by calling get() on that component's providers and casting
 * the result, or by calling the component's factory methods and static helpers. As a result, the
 * order in which inputs are resolved follows the argument order written in each branch. Several
 * coroutine scopes are made by merging the component's shared scope with a dispatcher and a
 * CoroutineName, while others swap in a fresh SupervisorJob. An index with no branch throws
 * AssertionError carrying that index.
 */
package app.di2

import media.codec.CodecCreator
import media.demuxer.DemuxerFactory
import android.os.Build
import app.analytics2.AmplitudeTracker
import app.analytics.events2.Analytics
import app.processing.EntityProcessor
import analytics.EventRouter
import analytics.FirebaseAnalyticsEventHandler
import app.api.ApiGateway
import app.api.ApiHandle
import appconfig.AppConfigDataStore
import appconfig.AppConfigPreferences
import appconfig.AppConfigRepository
import appconfig.AppConfigRepository as AppConfigRepository2
import appconfig.AppConfigSource
import app.appconfig.AppConfigStorage
import app.appconfig.AppConfigStore
import app.context.ContextChecker
import cursor.LibraryScanner
import app.download.MediaDataSource
import app.flow9.MediaResolver
import app.library.LibraryRepository
import app.assets4.DeviceInfoProvider
import app.flow12.ReelTemplateSource
import app.assets4.DeviceInfoProvider as AttributionManager
import app.auth.AppsFlyerManager
import app.auth.AppsFlyerTracker
import app.backend.UserInfoSource
import app.billing3.BillingManager
import app.bitmap.AppBitmapLoader
import app.bitmap2.AndroidBitmapImageConverter
import app.browser.BrowserManager
import app.cache2.EntryStore
import app.cache2.SessionStore
import camera.CameraCapture
import com.google.common.collect.ImmutableSet as IntentSourceSet
import app.lookup.TaskRepository
import app.coroutine.flow.AuthStateManager
import app.coroutine.flow.UserDataSource
import app.coroutine.flow.UserDataSource2
import app.coroutine.flow.UserManager
import app.coroutine.flow.UserDataRepository as UserRepository
import app.coroutines.CoroutineModule
import app.counter.SurveyDataHolder
import app.counter.SurveyDataProvider
import app.counter.SurveyDataSource
import app.cutout.cache.CutoutCacheFactory
import app.cutout.cache.CutoutFileStore
import app.di.ServiceModule
import app.download2.AssetDownloader
import app.files.DataStoreRepository
import java.util.Optional
import app.events6.EventBus
import app.export6.DateStamp
import app.export6.ExportFileCreator
import app.facebook.auth.FacebookAuthManager
import app.facebook.auth.GoogleAuthManager
import app.facebook.auth.StepSource
import app.facebook.auth.UserStateHolder
import facebooklogin.Binder2
import facebooklogin.FacebookLoginContract
import app.factory.ServiceFactory
import app.download.MediaDataSource2
import app.lifecycle2.ReceiverRegistry
import app.files.ProtoKeyMapper
import app.filter3.ShaderLoader
import app.media9.ThumbnailLoader
import app.flow9.MediaRepositoryHolder
import app.flow9.MusicSource
import app.frames.FileDownloader
import app.frames.ImageDownloader
import app.cutout.cache.CutoutCacheRepository
import app.analytics.appsflyer.ImageCacheClearJob
import app.analytics.appsflyer.StoryTemplatesPreviewInitializer
import app.imagecache.ImageCacheConfigStore
import app.imagecache.ImageCacheFiles
import imagecache.ImageCacheStore
import app.index.DispatcherPool
import dagger.internal.Provider
import app.intent.SupportEmailSender
import app.itemsource.ReelTemplateRepository
import app.update.UpdateDataSource
import cutout.MattingDataSourceApi
import app.media8.MediaScanContext
import app.share2.ShareHandler
import app.export4.DefaultExportManager
import music2.MusicTrackUrls
import music2.MusicTrackUrlBuilder
import app.backend.SubscriptionsClient
import app.backend.UserInfoClient
import app.network.http.HttpClientProvider
import net.garrobex.HttpClientWrapper
import onboarding.config.AppConfig
import app.sync4.AppProviders
import app.egl.TemplateLoader
import app.coroutine4.DeviceInfoTask
import app.initialization.Suspendable
import app.flow3.FontRegistry
import app.startup.AppComponents
import app.startup.FontsInitializer
import app.initialization.TaskFactory
import app.reels3.ReelsPreviewTask
import app.sync4.LaunchScopeTask
import app.sync4.PendingIdsLauncher
import app.sync4.ResultLauncher
import app.sync4.SessionStarter
import analytics.AnalyticsEventFlow
import app.providers.ReportManager
import app.reel.data.SubscriptionsRepository as SubscriptionsRepository2
import app.playback.VideoFramesRetriever
import app.reels5.ReelsConfig
import app.reels5.ReelsDataSource
import app.reels5.TooltipStateReader
import app.reels6.ReelsRepository2
import app.reels6.ReelsStore
import app.reels6.StorageRouter
import app.reels6.TempReelsStore
import app.reels6.dataStore
import app.reels6.temporaryReelsStore
import app.obsalin.AssetSourceFactory
import app.obsalin.ObsaLinApi
import app.sync4.AssetSyncScheduler
import app.sync.SyncScheduleConfig
import app.coroutine3.RemoteAssetsConfig
import removebg2.RemoveBgDataSource
import app.asset.holder.ConfigHolder
import app.asset.holder.RemoveBgConfigHolder
import removebg2.RemoveBgRepository
import app.export6.FileUriResolver
import app.result.PermissionLauncher
import app.result.ResultContract
import app.result.ResultLauncherBridge
import kotlinx.serialization.json.Json
import app.splittest.DataStore as SplitTestDataStore
import app.stats.RepositoryBinderSource
import app.stats.StatsSource
import app.subscriptions.DisconnectedAction
import app.subscriptions.SubscriptionStore
import app.subscriptions.SubscriptionsManager
import app.subscriptions.SubscriptionsRepository
import app.subscriptions.SubscriptionsSource
import app.backend.api.SubscriptionsApi
import app.subscriptions2.SubscriptionsManager as SubscriptionManager
import app.pipeline2.SupportInfoBuilder
import app.sync3.ReelsRepository
import app.track.belrilio.BelriLioTrackIdCodec
import app.track.TrackIdCache
import app.repository.TrackRepository
import app.unsplash.resources.UnsplashApi
import app.unsplash.resources.PhotoApi
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import app.media11.ResourceHolder
import app.templates.TemplatePreviewRepository
import export.ExportMarker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.newCoroutineContext

/**
 * Builds the dependency identified by [index]; indices are grouped in blocks of one hundred.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DependencyFactory(
    val component: AppComponent2,
    val index: Int,
) : Provider<Any> {

    /**
     * Each call runs the chosen branch again. Constructor branches therefore yield a new object
     * every time, while the Dispatchers.IO, Dispatchers.Main, MusicTrackUrls and string-literal
     * branches hand back the same value. Every `as` cast throws ClassCastException if a component
     * provider yields another type, so the component's wiring must match the types named here.
     */
    override fun get(): Any {
        // Integer division picks the block. For example, 137 / 100 is 1, so 137 is matched in the
        // second inner when, and 99 / 100 is 0. Kotlin truncates toward zero, so a negative index
        // such as -5 also lands in block 0, finds no label and throws. An index of 250 gives 2 and
        // falls to the outer else.
        return when (index / 100) {
            // Block 0 holds indices 0 to 99. The inner when matches the whole index, not the
            // remainder, so the labels are the literal index values.
            0 -> when (index) {
                0 -> AppProviders.provideNotificationState()
                1 -> AppComponents(component.entityProcessor.get() as EntityProcessor, component.storage.get() as FontRegistry)
                2 -> ServiceModule.provideTextProcessorBinding()
                // Besides the app context, two dispatchers and a scope, the font registry receives
                // a request signer from the static AppComponent2.getRequestSigner(component)
                // rather than from a provider's get(). Indices 59, 73, 112 and 142 obtain their
                // signer the same way.
                3 -> ServiceModule.createFontRegistry(component.module.appCore, component.entityProcessor.get() as EntityProcessor, component.ioDispatcher.get() as CoroutineDispatcher, component.mainDispatcher.get() as CoroutineDispatcher, component.scope.get() as CoroutineScope, AppComponent2.getRequestSigner(component))
                4 -> CoroutineModule.provideDefaultScope()
                5 -> CoroutineModule.provideIoScope()
                // The schedulers provider is cast to MainCoroutineDispatcher, not just
                // CoroutineDispatcher, so that provider must yield a main dispatcher or this
                // branch fails.
                6 -> CoroutineModule.provideMainScope(component.schedulers.get() as MainCoroutineDispatcher)
                7 -> CoroutineModule.provideSchedulers()
                // createCacheDirectory is called inline here and again at index 9, so each of
                // these branches asks for the cache directory itself rather than reading one
                // provided value.
                8 -> ServiceModule.createAssetStorage(component.networkStrategy.get() as ProtoKeyMapper, ServiceModule.createCacheDirectory(component.module.appCore))
                9 -> ServiceModule.createRemoteAssetsConfig(ServiceModule.createCacheDirectory(component.module.appCore), component.scope.get() as CoroutineScope, component.dispatcher.get() as CoroutineDispatcher)
                // This is the library's shared IO dispatcher object, so every request for index 10
                // returns the same instance.
                10 -> Dispatchers.IO
            // Every entry is built eagerly when this set is requested, so each dependency
            // below is resolved at that moment. component.scope.get() is called once per task,
            // and whether these tasks share one scope depends on that provider. The string
            // given to TaskFactory.create names each task, which runs its object's invoke.
            11 -> IntentSourceSet.of(
                AppProviders.provideSyncRemoteAssets(component.obsaLinApi.get() as ObsaLinApi),
                DeviceInfoTask(component.deviceInfoProvider.get() as DeviceInfoProvider, component.analyticsEventHandler.get() as Analytics),
                TaskFactory.create(
                    "SubscriptionsManager",
                    SessionStarter(
                        component.subscriptionManager.get() as SubscriptionManager,
                        component.scope.get() as CoroutineScope,
                        component.disconnectedAction.get() as DisconnectedAction,
                    )::invoke,
                ),
                TaskFactory.create(
                    "AppLaunch",
                    ResultLauncher(
                        component.scope.get() as CoroutineScope,
                        component.appConfigRepository.get() as AppConfigRepository,
                        component.analyticsEventHandler.get() as Analytics,
                    )::invoke,
                ),
                TaskFactory.create(
                    "ClearTemporaryReels",
                    LaunchScopeTask(
                        component.scope.get() as CoroutineScope,
                        component.reelRepository.get() as StorageRouter,
                    )::invoke,
                ),
                AppProviders.provideLiftAnalyticsEventHandler(
                    component.userInfoSource.get() as UserInfoSource,
                    component.deviceInfoProvider.get() as DeviceInfoProvider,
                    component.createNetworkManager(),
                    component.analyticsC.get() as AnalyticsEventFlow,
                    component.scope.get() as CoroutineScope,
                    component.dispatcher.get() as CoroutineDispatcher,
                ),
                ServiceFactory.createSplitApiClient(
                    component.deviceInfoProvider.get() as DeviceInfoProvider,
                    component.createNetworkManager(),
                    component.userInfoSource.get() as UserInfoSource,
                    component.taskRepository.get() as TaskRepository,
                    component.analyticsEventHandler.get() as Analytics,
                ),
                component.appsFlyerTracker.get() as Suspendable,
                ReelsPreviewTask(
                    component.module.appCore,
                    component.imageFilesSource.get() as ReelTemplateRepository,
                    component.mediaSourcePreviews.get() as ReelTemplateSource,
                ),
                FontsInitializer(component.storage.get() as FontRegistry),
                ImageCacheClearJob(component.imageCacheFiles.get() as ImageCacheFiles, component.reelRepository.get() as StorageRouter, component.createProcessorGraph()),
                StoryTemplatesPreviewInitializer(component.createStorageManager(), component.cachedRepository.get() as TemplatePreviewRepository, component.reelRepository.get() as StorageRouter, component.createSyncManager()),
                TaskFactory.create(
                    "CutoutCache",
                    PendingIdsLauncher(
                        component.scope.get() as CoroutineScope,
                        component.createProcessorGraph(),
                        component.cutoutCache.get() as CutoutCacheRepository,
                    )::invoke,
                ),
            )
                // AttributionManager is only an import alias of DeviceInfoProvider, so index 13
                // builds the very type that many other branches read from
                // component.deviceInfoProvider. The appsFlyerTracker provider is cast to
                // AppsFlyerManager here and in UserStateHolder, and to Suspendable in the index 11
                // set, so its value must implement both types.
                13 -> AttributionManager(
                    component.module.appCore,
                    component.appConfigRepository.get() as AppConfigRepository,
                    component.userInfoSource.get() as UserInfoSource,
                    component.createNetworkManager(),
                    component.appsFlyerTracker.get() as AppsFlyerManager,
                    component.amplitudeTracker.get() as AmplitudeTracker,
                )
                // Index 14 reads component.appConfigStore, and index 15 reads
                // component.appConfigStorage, which are two different providers. Index 107 reuses
                // appConfigStore.
                14 -> AppConfigSource(component.appConfigStore.get() as AppConfigStore)
                15 -> AppConfigPreferences(component.appConfigStorage.get() as AppConfigStorage)
                16 -> AppConfigDataStore(component.module.appCore)
                // UserInfoClient here, SubscriptionsClient at 49, UnsplashApi at 104 and several
                // downloaders all take the same httpClientProvider. Changing that provider's type
                // affects every one of them.
                17 -> UserInfoClient(component.httpClientProvider.get() as HttpClientProvider)
                // The first argument joins brand and model with a single space, and the second
                // prefixes the release with "Android ". For example, BRAND "brandx", MODEL "m1"
                // and RELEASE "13" give "brandx m1" and "Android 13". The Build fields are read
                // when this branch runs, so they describe the running device.
                18 -> HttpClientWrapper(
                    Build.BRAND + " " + Build.MODEL,
                    "Android " + Build.VERSION.RELEASE,
                )
                19 -> AppsFlyerTracker(
                    component.module.appCore,
                    component.scope.get() as CoroutineScope,
                    component.analyticsEventHandler.get() as Analytics,
                )
                // ImmutableSet.copyOf keeps the array's order and drops elements equal to an
                // earlier one. If two of analyticsA, analyticsB and analyticsC return equal
                // handlers, the router receives fewer than three. analyticsC is also cast to
                // AnalyticsEventFlow in the index 11 set, so its value must be both types.
                20 -> EventRouter(
                    IntentSourceSet.copyOf(
                        arrayOf<Any>(
                            component.analyticsA.get() as Analytics,
                            component.analyticsB.get() as Analytics,
                            component.analyticsC.get() as Analytics,
                        ),
                    )
                )
                // This calls EventRouter with a single tracker instead of a set. Indices 20 and 21
                // therefore build separate routers with different handlers.
                21 -> EventRouter(component.amplitudeTracker.get() as AmplitudeTracker)
                22 -> AmplitudeTracker(component.module.appCore)
                23 -> FirebaseAnalyticsEventHandler(component.firebaseAnalytics.get() as FirebaseAnalytics)
                24 -> AppProviders.provideFirebaseAnalytics()
                25 -> AppProviders.provideAnalyticsEventFlow()
                // The cache directory "unsplash_cache" sits under filesDir. The Boolean from
                // mkdirs is ignored, so an existing directory passes silently and a failed
                // creation is not reported here. The config store is built inline on every call,
                // with dataStore resolved while ImageCacheStore is an implicit receiver.
                26 -> ImageCacheFiles(
                    File(component.module.appCore.filesDir, "unsplash_cache").also { it.mkdirs() },
                    component.fileProvider.get() as FileUriResolver,
                    component.dispatcher.get() as CoroutineDispatcher,
                    ImageCacheConfigStore(with(ImageCacheStore) { component.module.appCore.dataStore }, Json.Default)
                )
                // The resolver takes its authority as a String from component.authority, so that
                // provider must yield a String or the cast fails.
                27 -> FileUriResolver(component.module.appCore, component.authority.get() as String)
                // The literal is returned as-is, so every request for index 28 yields an equal
                // String.
                28 -> "com.landetia.android.app.provider"
                // The router combines the persistent ReelsRepository2 with the temporary
                // TempReelsStore. The component.reelRepository provider, cast to StorageRouter, is
                // read by three tasks in the index 11 set.
                29 -> StorageRouter(component.reelsRepository.get() as ReelsRepository2, component.tempReelsStore.get() as TempReelsStore)
                // ReelsStore uses the dataStore extension imported from app.reels6, and
                // TempReelsStore on the next line uses temporaryReelsStore. Persistent and
                // temporary reels therefore go through two different extension properties of the
                // app context.
                30 -> ReelsStore(component.module.appCore.dataStore)
                31 -> TempReelsStore(component.module.appCore.temporaryReelsStore)
                32 -> ServiceFactory.createStatsCollector(component.module.appCore)
                // The ResourceHolder is constructed inline, not taken from a provider, so the
                // exporter gets a new one each time this branch runs.
                33 -> AppProviders.provideTemplatesExporter(
                    component.module.appCore,
                    component.dispatcher.get() as CoroutineDispatcher,
                    component.exportMarker.get() as ExportMarker,
                    ResourceHolder(component.module.appCore),
                )
                // The export file creator comes from a provider here and again in CameraCapture at
                // 120. ExportFileCreator itself, at 308, needs only the app context.
                34 -> DefaultExportManager(component.module.appCore, component.exportFileCreator.get() as ExportFileCreator)
                35 -> ExportFileCreator(component.module.appCore)
                // The child scope is derived from the shared scope and the default dispatcher. Its
                // lifetime rules depend on AppProviders.provideDispatcherScope.
                36 -> AppProviders.provideAssetScope(component.coroutineScope.get() as CoroutineScope)
                37 -> AppProviders.provideDispatcherScope(component.scope.get() as CoroutineScope, component.dispatcherSource.get() as CoroutineDispatcher)
                // The dispatcherSource provider itself is passed, not its value, so the player
                // factory decides when and how often the dispatcher is resolved. Indices 39 and
                // 139 do the same, and 42 and 140 pass mainHandlerSource the same way.
                38 -> ServiceFactory.createFixedDurationPlayerFactory(
                    component.module.appCore,
                    component.demuxerFactory.get() as DemuxerFactory,
                    component.codecCreatorVariant.get() as CodecCreator,
                    component.dispatcherSource,
                )
                39 -> ServiceFactory.createDispatcherBridge(component.module.appCore, component.dispatcherSource)
                // Indices 40 and 43 both acquire from a DispatcherPool, but they read different
                // component providers: dispatcherPool and handlerPool.
                40 -> ServiceFactory.acquireDispatcher(component.dispatcherPool.get() as DispatcherPool)
                41 -> ServiceFactory.createCommonSingleThreadPool()
                42 -> ServiceFactory.createMainHandlerFactory(component.mainHandlerSource)
                43 -> ServiceFactory.acquireHandler(component.handlerPool.get() as DispatcherPool)
                44 -> ServiceFactory.createCommonHandlerPool()
                // newCoroutineContext merges the shared scope's context with the dispatcher and
                // name. If that context holds a Job, the same Job is kept, so work launched here
                // is cancelled along with the shared scope, runs on dispatcherSource's dispatcher
                // and carries the name. Indices 48, 92 and 93 use this pattern with their own
                // names.
                45 -> SubscriptionsManager(
                    component.billingManager.get() as BillingManager,
                    component.subscriptionsSource.get() as SubscriptionsSource,
                    component.analyticsEventHandler.get() as Analytics,
                    component.userRepository.get() as UserRepository,
                    CoroutineScope((component.scope.get() as CoroutineScope).newCoroutineContext((component.dispatcherSource.get() as CoroutineDispatcher) + CoroutineName("SubscriptionManager"))),
                )
                // The lifecycle scope is handed two separate dispatchers, backgroundDispatcher and
                // dispatcher, read in that order.
                46 -> AppProviders.provideAppLifecycleScope(
                    component.module.appCore,
                    component.backgroundDispatcher.get() as CoroutineDispatcher,
                    component.dispatcher.get() as CoroutineDispatcher,
                )
                // This is the library's main dispatcher object, so every request for index 47
                // returns the same instance.
                47 -> Dispatchers.Main
                // This branch uses the named child-scope pattern, here labelled
                // "SubscriptionRepository". It also takes disconnectedAction, the same provider
                // that SessionStarter reads in the index 11 set.
                48 -> SubscriptionsRepository(
                    component.subscriptionApi.get() as SubscriptionsApi,
                    component.deviceInfoProvider.get() as DeviceInfoProvider,
                    component.userDataSource2.get() as UserDataSource2,
                    component.createNetworkManager(),
                    component.disconnectedAction.get() as DisconnectedAction,
                    CoroutineScope((component.scope.get() as CoroutineScope).newCoroutineContext((component.dispatcherSource.get() as CoroutineDispatcher) + CoroutineName("SubscriptionRepository"))),
                )
                49 -> SubscriptionsClient(component.httpClientProvider.get() as HttpClientProvider)
                50 -> UserDataSource(component.module.appCore)
                51 -> SubscriptionStore(component.appConfigStorage.get() as AppConfigStorage)
                52 -> UserRepository(component.userDataSource2.get() as UserDataSource2)
                // The cutout cache is assembled from two providers: a CutoutCacheFactory and a
                // CutoutFileStore.
                53 -> ServiceModule.createCutoutCache(component.cutoutFilesFactory.get() as CutoutCacheFactory, component.cutoutFileStore.get() as CutoutFileStore)
                54 -> ServiceModule.createPreferenceStore(component.module.appCore)
                55 -> ServiceModule.createFileStore(component.module.appCore)
                // The task repository is built from whatever component.dataStore yields as a
                // split-test DataStore. Index 57 is the branch that calls
                // createSplitTestDataStore.
                56 -> ServiceFactory.createTaskRepository(component.dataStore.get() as SplitTestDataStore)
                // The split-test store receives a file from AppProviders.provideDataStoreFile,
                // computed inline from the app context, along with the shared scope and a
                // dispatcher.
                57 -> ServiceFactory.createSplitTestDataStore(
                    AppProviders.provideDataStoreFile(component.module.appCore),
                    component.scope.get() as CoroutineScope,
                    component.dispatcher.get() as CoroutineDispatcher,
                )
                // This ReelsRepository comes from app.sync3 and is a different class from
                // app.reels6.ReelsRepository2, which StorageRouter at 29 reads.
                58 -> ReelsRepository(
                    component.module.appCore,
                    component.dispatcher.get() as CoroutineDispatcher,
                    component.scope.get() as CoroutineScope,
                )
                59 -> ReelTemplateSource(AppComponent2.getRequestSigner(component))
                // The factory passes itself, so GraphHolder (the sync worker's factory entry)
                // receives a Provider whose index is 60.
                60 -> GraphHolder(this)
                // Branch 62 is written before 61, which is harmless: when matches by value, so the
                // order in the source does not change which branch runs.
                62 -> ServiceModule.createDownloadClient(component.httpClientProvider.get() as HttpClientProvider)
                // The assetSourceOptional value is cast to non-null AssetSourceFactory before
                // Optional.of, so a null would fail at the cast, and the Optional handed over is
                // always present.
                61 -> ServiceModule.createAssetDownloader(
                    component.fileRepository.get() as DataStoreRepository,
                    component.assetDownloader.get() as AssetDownloader,
                    component.createNetworkManager(),
                    Optional.of(component.assetSourceOptional.get() as AssetSourceFactory),
                    component.assetSourceFactory.get() as AssetSourceFactory,
                )
                // createPlatformProcessor() is a component method call rather than a provider's
                // get(), so it runs each time this branch runs.
                64 -> AppProviders.provideTemplateRegistry(
                    component.assetSourceFactory.get() as AssetSourceFactory,
                    component.createPlatformProcessor(),
                    component.tooltipStateReader.get() as TooltipStateReader,
                    component.imageFilesSource.get() as ReelTemplateRepository,
                )
                65 -> ServiceModule.createMetricsTracker()
                66 -> TooltipStateReader(component.reelsDataSource.get() as ReelsDataSource)
                67 -> ReelsConfig(component.module.appCore)
                69 -> ContextChecker(component.module.appCore)
                // ShareHandler takes ReportManager and DateStamp through providers. Indices 71 and
                // 72 construct those two types with no arguments.
                70 -> ShareHandler(
                    component.module.appCore,
                    component.reportManager.get() as ReportManager,
                    component.dateStamp.get() as DateStamp,
                )
                71 -> ReportManager()
                72 -> DateStamp()
                // Remote templates combine the static request signer with
                // component.createProcessorGraph(), which is also called by two startup tasks in
                // index 11.
                73 -> AppProviders.provideRemoteTemplates(AppComponent2.getRequestSigner(component), component.createProcessorGraph())
                74 -> AppProviders.provideLocaleHolder()
                // Two different launcher providers, startForResultLauncher and
                // startIntentSenderLauncher, are both cast to PermissionLauncher. The bridges
                // built at 76 and 77 carry labels for those two result kinds.
                75 -> GoogleAuthManager(
                    component.module.appCore,
                    component.startForResultLauncher.get() as PermissionLauncher,
                    component.startIntentSenderLauncher.get() as PermissionLauncher,
                    component.createNetworkManager(),
                )
                // Each ResultLauncherBridge pairs a ResultContract built from an integer with a
                // label string. Across 76, 77, 85, 86, 87 and 88, each of the integers 0 to 5 is
                // used once.
                76 -> ResultLauncherBridge(ResultContract(3), "StartActivityForResult")
                77 -> ResultLauncherBridge(ResultContract(4), "StartIntentSenderForResult")
                // FacebookAuthManager takes component.scope directly, unlike the named child
                // scopes built for the other auth classes at 92 and 93.
                78 -> FacebookAuthManager(
                    component.createNetworkManager(),
                    component.scope.get() as CoroutineScope,
                    component.facebookAuthLauncher.get() as PermissionLauncher,
                )
                // The Facebook login contract receives the Binder2 instance from getInstance() and
                // two null arguments, and its bridge is labelled "FacebookLogin".
                79 -> ResultLauncherBridge(FacebookLoginContract(Binder2.getInstance(), null, null), "FacebookLogin")
                80 -> AppProviders.provideRatingPrompt()
                81 -> BrowserManager()
                82 -> SupportEmailSender()
                // createStatsSource receives a StatsSource from the component, while index 150
                // constructs a StatsSource from the app context.
                83 -> ServiceFactory.createStatsSource(component.statsSource.get() as StatsSource)
                84 -> ServiceFactory.createFeatureFlags(component.module.appCore)
                85 -> ResultLauncherBridge(ResultContract(5), "TakePicture")
                86 -> ResultLauncherBridge(ResultContract(0), "CaptureVideo")
                87 -> ResultLauncherBridge(ResultContract(2), "RequestPermission")
                88 -> ResultLauncherBridge(ResultContract(1), "RequestMultiplePermissions")
                89 -> AppProviders.provideInAppUpdateTracker()
                90 -> ServiceFactory.createSplitTestRepository(component.appConfig.get() as AppConfig, component.taskRepository.get() as TaskRepository)
                91 -> ServiceFactory.createClipboardProvider(component.module.appCore)
                // This branch uses the named child-scope pattern, labelled "DeeplinkAuthManager".
                // It reads seven inputs, including subscriptionManager, which SessionStarter also
                // reads in the index 11 set.
                92 -> UserStateHolder(
                    component.appsFlyerTracker.get() as AppsFlyerManager,
                    component.deviceInfoProvider.get() as DeviceInfoProvider,
                    component.userInfoSource.get() as UserInfoSource,
                    component.userRepository.get() as UserRepository,
                    component.userManager.get() as UserManager,
                    component.subscriptionManager.get() as SubscriptionManager,
                    CoroutineScope((component.scope.get() as CoroutineScope).newCoroutineContext((component.dispatcherSource.get() as CoroutineDispatcher) + CoroutineName("DeeplinkAuthManager"))),
                )
                // Google and Facebook steps arrive as two StepSource providers, googleAuthStep and
                // facebookAuthStep. The scope is a named child of the shared scope, labelled
                // "UserManager".
                93 -> AuthStateManager(
                    component.userRepository.get() as UserRepository,
                    component.googleAuthStep.get() as StepSource,
                    component.facebookAuthStep.get() as StepSource,
                    CoroutineScope((component.scope.get() as CoroutineScope).newCoroutineContext((component.dispatcherSource.get() as CoroutineDispatcher) + CoroutineName("UserManager"))),
                )
                // The resultLauncher provider is cast to UpdateDataSource here, not
                // PermissionLauncher, so its value must be of that type.
                94 -> ServiceModule.createLauncherBridge(
                    component.module.appCore,
                    component.mediaLauncher.get() as PermissionLauncher,
                    component.resultLauncher.get() as UpdateDataSource,
                )
                95 -> ServiceModule.createNetworkStatus(component.module.appCore)
                // The thumbnail loader reads shaderLoader2, while index 97 reads shaderLoader,
                // which is a different component provider.
                96 -> ThumbnailLoader(
                    component.module.appCore,
                    component.shaderLoader2.get() as ShaderLoader,
                    component.bitmapLoader.get() as AppBitmapLoader,
                )
                // also returns its receiver, so the caller gets the same loader after
                // ServiceFactory.registerProvider has been called with it. That registration
                // happens on every request for index 97.
                97 -> (component.shaderLoader.get() as ShaderLoader).also { ServiceFactory.registerProvider(it) }
                98 -> ServiceFactory.createNetworkProvider(component.module.appCore)
                99 -> AppBitmapLoader(component.module.appCore)
                else -> throw AssertionError(index)
            }
            // Block 1 holds indices 100 to 199, and its labels are full indices, for example 122
            // rather than 22.
            1 -> when (index) {
                // The converter repository depends on the bitmap converter, the matting data
                // source and the cutout cache, read in that order.
                100 -> ServiceModule.createConverterRepository(
                    component.module.appCore,
                    component.bitmapConverter.get() as AndroidBitmapImageConverter,
                    component.mattingDataSource.get() as MattingDataSourceApi,
                    component.cutoutCache.get() as CutoutCacheRepository,
                )
                101 -> AndroidBitmapImageConverter(component.bitmapLoader.get() as AppBitmapLoader)
                102 -> ServiceModule.createHttpAssetClient(component.httpClientProvider.get() as HttpClientProvider, component.createNetworkManager())
                // ApiHandle here, provideTemplateApi at 105 and ApiGateway at 119 all take
                // unsplashClient cast to PhotoApi, while index 104 constructs an UnsplashApi.
                103 -> ApiHandle(component.unsplashClient.get() as PhotoApi)
                104 -> UnsplashApi(component.httpClientProvider.get() as HttpClientProvider)
                105 -> AppProviders.provideTemplateApi(component.unsplashClient.get() as PhotoApi)
                106 -> ImageDownloader(component.imageCacheFiles.get() as ImageCacheFiles, component.httpClientProvider.get() as HttpClientProvider)
                // AppConfigRepository2 is an import alias of appconfig.AppConfigRepository. Index
                // 107 therefore builds the same type that other branches cast
                // component.appConfigRepository to.
                107 -> AppConfigRepository2(component.appConfigStore.get() as AppConfigStore)
                108 -> ServiceFactory.createRetryPolicy()
                109 -> AppProviders.provideImageScope(component.templateLoader.get() as TemplateLoader)
                110 -> ServiceFactory.createTextProcessor(component.module.appCore, component.appComponents.get() as AppComponents)
                111 -> ServiceFactory.createRepositoryBinder(component.repositoryBinderSource.get() as RepositoryBinderSource)
                112 -> AppProviders.provideFontAssetStore(AppComponent2.getRequestSigner(component))
                113 -> ConfigHolder(component.removeBgRepository.get() as RemoveBgRepository)
                114 -> RemoveBgRepository(component.removeBgDataSource.get() as RemoveBgDataSource)
                116 -> SurveyDataHolder(component.surveyDataProvider.get() as SurveyDataProvider)
                117 -> SurveyDataSource(component.module.appCore, Json.Default)
                118 -> EventBus(0, 1)
                119 -> ApiGateway(component.unsplashClient.get() as PhotoApi)
                // CameraCapture combines the export file creator, the file URI resolver, the
                // takePictureLauncher and the share handler, which are also provided on their own
                // at 35, 27, 85 and 70.
                120 -> CameraCapture(
                    component.exportFileCreator.get() as ExportFileCreator,
                    component.fileProvider.get() as FileUriResolver,
                    component.takePictureLauncher.get() as PermissionLauncher,
                    component.shareHandler.get() as ShareHandler,
                )
                // createConnectivityMonitor is called inline with receiverRegistry, so it runs
                // each time this branch runs. The other inputs come from providers, including the
                // music scope, the file downloader and the session store.
                121 -> MediaDataSource2(
                    component.musicScope.get() as CoroutineScope,
                    component.createNetworkManager(),
                    component.userInfoSource.get() as UserInfoSource,
                    component.deviceInfoProvider.get() as DeviceInfoProvider,
                    component.fileDownloader.get() as FileDownloader,
                    component.sessionStore.get() as SessionStore,
                    component.trackIdCache.get() as TrackIdCache,
                    component.trackIdStrategy.get() as MusicTrackUrlBuilder,
                    component.belriLioCodec.get() as BelriLioTrackIdCodec,
                    ServiceFactory.createConnectivityMonitor(component.module.appCore, component.receiverRegistry.get() as ReceiverRegistry),
                )
                // SupervisorJob() without a parent replaces the shared scope's Job in the merged
                // context. For example, a context of [Job A, dispatcher D] plus [SupervisorJob S,
                // name] becomes [S, D, name]. This scope is then not cancelled with the shared
                // scope, and one failing child does not cancel its siblings.
                122 -> CoroutineScope((component.scope.get() as CoroutineScope).newCoroutineContext(SupervisorJob() + CoroutineName("LiftMusic")))
                123 -> {
                    // The image cache is resolved before the downloader is built.
                    component.imageCacheFiles.get() as ImageCacheFiles
                    FileDownloader(component.httpClientProvider.get() as HttpClientProvider)
                }
                // SessionStore reads the same fileDir provider as EntryStore at 126. Index 125 is
                // the branch that creates the "lift_files_cache" directory.
                124 -> SessionStore(
                    component.fileDir.get() as File,
                    component.fileProvider.get() as FileUriResolver,
                    component.entryStore.get() as EntryStore,
                    component.dispatcher.get() as CoroutineDispatcher,
                )
                // As at 26, the mkdirs result is ignored, so an existing directory is accepted and
                // a failed creation goes unreported here.
                125 -> File(component.module.appCore.filesDir, "lift_files_cache").also { it.mkdirs() }
                // This scope is built from scratch out of a dispatcher, a new SupervisorJob and a
                // name, with no link to the component's shared scope, so its lifetime does not
                // follow that scope.
                126 -> EntryStore(component.fileDir.get() as File, CoroutineScope((component.dispatcher.get() as CoroutineDispatcher) + SupervisorJob() + CoroutineName("CyviVanCache")))
                // The cache takes trackIdStrategy cast to MusicTrackUrlBuilder and belriLioCodec,
                // the same pair that MediaDataSource2 at 121 reads.
                127 -> TrackIdCache(component.trackIdStrategy.get() as MusicTrackUrlBuilder, component.belriLioCodec.get() as BelriLioTrackIdCodec)
                // The name is used as a value, so it is a Kotlin object or companion, returned as
                // the same instance on every call.
                128 -> MusicTrackUrls
                129 -> BelriLioTrackIdCodec()
                // MediaResolver combines the track repository, the library repository and the
                // codec. The track repository is also wrapped on its own at 134 and 135.
                130 -> MediaResolver(
                    component.trackRepository.get() as TrackRepository,
                    component.libraryRepository.get() as LibraryRepository,
                    component.belriLioCodec.get() as BelriLioTrackIdCodec,
                )
                // MediaDataSource wraps the mediaSource provider cast to LibraryScanner. Index 132
                // constructs a LibraryScanner from a MediaScanContext and a ContextChecker, whose
                // types are built at 133 and 69.
                131 -> MediaDataSource(component.mediaSource.get() as LibraryScanner)
                132 -> LibraryScanner(
                    component.module.appCore,
                    component.mediaScanContext.get() as MediaScanContext,
                    component.contextChecker.get() as ContextChecker,
                )
                133 -> MediaScanContext(component.module.appCore)
                134 -> MediaRepositoryHolder(component.trackRepository.get() as TrackRepository)
                135 -> MusicSource(component.trackRepository.get() as TrackRepository)
                136 -> ServiceFactory.createLocalStore(component.module.appCore)
                137 -> SupportInfoBuilder(
                    component.supportEmailSender.get() as SupportEmailSender,
                    component.amplitudeTracker.get() as AmplitudeTracker,
                    component.appConfigRepository.get() as AppConfigRepository,
                )
                // AppProviders.provideLocalStore here and ServiceFactory.createLocalStore at 136
                // are separate functions, both fed only the app context.
                138 -> AppProviders.provideLocalStore(component.module.appCore)
                // Like 38, this passes the dispatcherSource provider itself, but it reads
                // codecCreator, where 38 reads codecCreatorVariant.
                139 -> ServiceFactory.createAudioPlayerFactory(
                    component.demuxerFactory.get() as DemuxerFactory,
                    component.codecCreator.get() as CodecCreator,
                    component.dispatcherSource,
                )
                140 -> ServiceFactory.createHandlerFactory(component.mainHandlerSource)
                141 -> ServiceFactory.createConfigLoader(component.module.appCore)
                142 -> ServiceModule.createObsaLinCache(AppComponent2.getRequestSigner(component))
                143 -> RemoveBgConfigHolder(component.removeBgRepository.get() as RemoveBgRepository)
                144 -> AppProviders.provideObsaLinApi(component.userInfoSource.get() as UserInfoSource)
                // Indices 145 and 148 take subscriptionsRepositoryApi cast to
                // SubscriptionsRepository2 from app.reel.data. This is a different class from
                // app.subscriptions.SubscriptionsRepository, which is built at 48.
                145 -> ServiceModule.createSubscriptionCheck(component.subscriptionsRepositoryApi.get() as SubscriptionsRepository2)
                146 -> ServiceModule.createSubscriptionRepository(
                    component.subscriptionApi.get() as SubscriptionsApi,
                    component.deviceInfoProvider.get() as DeviceInfoProvider,
                    component.userRepository.get() as UserRepository,
                )
                147 -> AppProviders.provideAssetCache(component.httpClientProvider.get() as HttpClientProvider)
                148 -> ServiceModule.createSubscriptionUseCase(component.subscriptionsRepositoryApi.get() as SubscriptionsRepository2)
                149 -> VideoFramesRetriever(component.module.appCore)
                150 -> StatsSource(component.module.appCore)
                // The SyncScheduleConfig is constructed inline from the app context, so each
                // request for index 151 makes a new config.
                151 -> AssetSyncScheduler(SyncScheduleConfig(component.module.appCore))
                // RemoteAssetsConfig is constructed directly from the app context here, while
                // index 9 calls ServiceModule.createRemoteAssetsConfig with a cache directory, a
                // scope and a dispatcher.
                152 -> RemoteAssetsConfig(component.module.appCore)
                else -> throw AssertionError(index)
            }
            else -> throw AssertionError(index)
        }
    }
}
