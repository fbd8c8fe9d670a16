/*
 * Builds a component that owns the app's providers and answers the startup, message and injection
 * interfaces from them. The constructor stores the AppCoreHolder, then the init block fills each
 * provider field by index, through ComponentProviders.provider, a DependencyFactory wrapped by
 * Zj.a_2.a or SingleCheck, or a bare DependencyFactory. The interface methods and the companion's
 * static getters read these fields. The create methods instead build new objects from
 * module.appCore on every call, taking only a few shared values (scope, IO dispatcher, text
 * layouter, template loader) from providers. workerFactory connects WorkManager's three keyed
 * workers to this graph.
 */
package app.di2

import D7.X_2
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions
import dagger.internal.Provider as c_2
import dagger.internal.SingleCheck
import app.connectivity.ConnectivityCheckSettings
import app.di.ServiceModule
import app.files.DataStoreRepository
import app.injection.InjectionComponent
import app.media11.ResourceHolder
import app.initialization.Suspendable
import app.messages.MessageComponent
import app.network.NetworkStateHolder
import app.network.NetworkStrategy
import app.providers.ComponentProviders
import app.templates.UserTemplatesStore
import app.startup.AppComponents
import app.egl.TemplateLoader
import app.factory.ServiceFactory
import app.reels4.ReelPlayerFactory
import app.audio.staticframes.FixedDurationPlayerFactory
import app.startup.StartupComponent
import app.template.layout.TemplateTextLayouter
import app.templates.CompositeRepository
import app.templates.TemplateRepository
import app.templates.UserTemplateRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import startup.Graph
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkerFactory
import app.assets4.DeviceInfoProvider
import app.network.http.HttpClientProvider
import com.landetia.android.app.feature.dynamicaitools.data.worker.DynamicAiToolGenerationWorker
import com.landetia.android.app.feature.ai.headshots.data.work.HeadshotGenerationWorker
import repository.GeneratedPacksRepository
import repository.HeadshotsRepository
import app.analytics.events2.Analytics
import dynamicaitooldata.DynamicAiToolStartDataSource
import app.assets.remote.SyncRemoteAssetsWorkerFactory
import com.landetia.android.app.assets.remote.android.SyncRemoteAssetsWork
import app.injection.MultiRoleWrapper

/**
 * Holds one provider per index from 0 to 152, plus the module passed in, and serves the startup,
 * message and injection component interfaces from them.
 */
class AppComponent2(module: AppCoreHolder) : InsetState, StartupComponent, MessageComponent, InjectionComponent, GeneratedComponent, Graph {

    /**
     * Application CoroutineScope provider, index 6; appScope and createNetworkManager cast its
     * value to CoroutineScope, so any other type throws ClassCastException there.
     */
    @JvmField val scope: c_2<*>
    /**
     * Index 4; appDispatcher and createPlatformProcessor both cast its value to
     * CoroutineDispatcher, so the two share whatever this provider returns.
     */
    @JvmField val ioDispatcher: c_2<*>
    @JvmField val mainDispatcher: c_2<*>
    @JvmField val schedulers: c_2<*>
    @JvmField val dispatcher: c_2<*>
    /**
     * Index 9; createNetworkManager does not read this field and builds its own NetworkStrategy
     * instead.
     */
    @JvmField val networkStrategy: c_2<*>
    @JvmField val storage: c_2<*>
    /**
     * Index 1; read as AppComponents by appComponents() and by createSyncManager.
     */
    @JvmField val appComponents: c_2<*>
    @JvmField val provider13: c_2<*>
    @JvmField val appConfigStorage: c_2<*>
    /**
     * Index 18; workerFactory reads it once for the headshots repository and again each time it
     * builds a dynamic AI tool data source.
     */
    @JvmField val httpClientProvider: c_2<*>
    @JvmField val userInfoSource: c_2<*>
    @JvmField val firebaseAnalytics: c_2<*>
    /**
     * Index 38; createSyncManager casts its value to FixedDurationPlayerFactory.
     */
    @JvmField val fixedDurationPlayerFactory: c_2<*>
    @JvmField val backgroundDispatcher: c_2<*>
    @JvmField val billingManager: c_2<*>
    @JvmField val subscriptionApi: c_2<*>
    @JvmField val userDataSource2: c_2<*>
    @JvmField val disconnectedAction: c_2<*>
    @JvmField val subscriptionsSource: c_2<*>
    @JvmField val userRepository: c_2<*>
    @JvmField val subscriptionManager: c_2<*>
    @JvmField val cutoutFilesFactory: c_2<*>
    @JvmField val cutoutFileStore: c_2<*>
    @JvmField val cutoutCache: c_2<*>
    @JvmField val dataStore: c_2<*>
    @JvmField val taskRepository: c_2<*>
    @JvmField val imageFilesSource: c_2<*>
    @JvmField val mediaSourcePreviews: c_2<*>
    @JvmField val assetDownloader: c_2<*>
    @JvmField val exportContext: c_2<*>
    @JvmField val assetSourceFactory: c_2<*>
    @JvmField val reelsDataSource: c_2<*>
    @JvmField val tooltipStateReader: c_2<*>
    @JvmField val assetSourceOptional: c_2<*>
    @JvmField val localAssetRole: c_2<*>
    @JvmField val provider69: c_2<*>
    @JvmField val deepLinkSource: c_2<*>
    @JvmField val resultLauncher: c_2<*>
    @JvmField val inAppUpdateManager: c_2<*>
    @JvmField val shaderLoader: c_2<*>
    @JvmField val shaderLoader2: c_2<*>
    @JvmField val bitmapLoader: c_2<*>
    @JvmField val bitmapConverter: c_2<*>
    @JvmField val mattingDataSource: c_2<*>
    @JvmField val cutoutRepository: c_2<*>
    @JvmField val unsplashClient: c_2<*>
    @JvmField val apiHandle: c_2<*>
    @JvmField val itemLoader: c_2<*>
    @JvmField val imageDownloader: c_2<*>
    @JvmField val eventBus: c_2<*>
    @JvmField val stateFunction: c_2<*>
    @JvmField val sceneControllerFactory: c_2<*>
    @JvmField val rateUsExportedUseCase: c_2<*>
    @JvmField val assetRepositoryHolder: c_2<*>
    @JvmField val appConfigStore: c_2<*>
    @JvmField val removeBgRepository: c_2<*>
    @JvmField val configHolder: c_2<*>
    @JvmField val frameSourceFactory: c_2<*>
    @JvmField val provider143: c_2<*>
    @JvmField val obsaLinHolder: c_2<*>
    @JvmField val removeBgConfigHolder: c_2<*>
    @JvmField val stickerSource: c_2<*>
    @JvmField val obsaLinApi: c_2<*>
    @JvmField val mediaRole: c_2<*>
    @JvmField val subscriptionsRepositoryApi: c_2<*>
    @JvmField val reelRepositoryHolder: c_2<*>
    @JvmField val sinkRepositoryHolder: c_2<*>
    @JvmField val videoFramesRetriever: c_2<*>
    /**
     * Points back at this same instance.
     */
    @JvmField val self: AppComponent2 = this
    /**
     * Kotlin runs property initializers and init blocks in declaration order, and this line comes
     * before the init block, so module is already set when the providers are created; the create
     * methods read appCore from it.
     */
    @JvmField val module: AppCoreHolder = module
    @JvmField val receiverRegistry: c_2<*>
    @JvmField val entityProcessor: c_2<*>
    /**
     * Index 8; getRequestSigner reads it and requires a DataStoreRepository.
     */
    @JvmField val fileRepository: c_2<*>
    @JvmField val provider117: c_2<*>
    @JvmField val appConfigRepository: c_2<*>
    @JvmField val amplitudeTracker: c_2<*>
    @JvmField val analyticsA: c_2<*>
    @JvmField val analyticsB: c_2<*>
    @JvmField val analyticsC: c_2<*>
    /**
     * Index 20; each HeadshotGenerationWorker receives its value cast to Analytics.
     */
    @JvmField val analyticsEventHandler: c_2<*>
    @JvmField val appsFlyerTracker: c_2<*>
    /**
     * Index 13; paired with httpClientProvider wherever workerFactory builds a repository or data
     * source.
     */
    @JvmField val deviceInfoProvider: c_2<*>
    @JvmField val authority: c_2<*>
    @JvmField val fileProvider: c_2<*>
    @JvmField val imageCacheFiles: c_2<*>
    @JvmField val reelsRepository: c_2<*>
    @JvmField val tempReelsStore: c_2<*>
    @JvmField val reelRepository: c_2<*>
    /**
     * Index 32; createProcessorGraph casts its value to TemplateTextLayouter.
     */
    @JvmField val textLayouter: c_2<*>
    @JvmField val exportFileCreator: c_2<*>
    @JvmField val exportMarker: c_2<*>
    @JvmField val cachedRepository: c_2<*>
    @JvmField val coroutineScope: c_2<*>
    /**
     * Index 36; createSyncManager casts its value to TemplateLoader.
     */
    @JvmField val templateLoader: c_2<*>
    @JvmField val dispatcherPool: c_2<*>
    /**
     * Provider40, mainHandlerSource and fontsSource keep their DependencyFactory type and are not passed
     * through Zj.a_2.a, unlike their neighbours.
     */
    @JvmField val dispatcherSource: DependencyFactory
    @JvmField val demuxerFactory: c_2<*>
    @JvmField val handlerPool: c_2<*>
    @JvmField val mainHandlerSource: DependencyFactory
    @JvmField val codecCreatorVariant: c_2<*>
    @JvmField val fontsSource: DependencyFactory
    @JvmField val provider70: c_2<*>
    @JvmField val contextChecker: c_2<*>
    @JvmField val reportManager: c_2<*>
    @JvmField val dateStamp: c_2<*>
    @JvmField val shareHandler: c_2<*>
    @JvmField val repository: c_2<*>
    @JvmField val activityAwareProvider: c_2<*>
    @JvmField val startForResultLauncher: c_2<*>
    @JvmField val startIntentSenderLauncher: c_2<*>
    @JvmField val googleAuthStep: c_2<*>
    @JvmField val facebookAuthLauncher: c_2<*>
    @JvmField val facebookAuthStep: c_2<*>
    @JvmField val provider82: c_2<*>
    @JvmField val browserManager: c_2<*>
    @JvmField val supportEmailSender: c_2<*>
    @JvmField val appConfig: c_2<*>
    @JvmField val repositoryBinderSource: c_2<*>
    @JvmField val statsSource: c_2<*>
    @JvmField val takePictureLauncher: c_2<*>
    @JvmField val captureVideoLauncher: c_2<*>
    @JvmField val requestPermissionLauncher: c_2<*>
    @JvmField val permissionLauncher: c_2<*>
    @JvmField val mediaLauncher: c_2<*>
    @JvmField val clipboardProvider: c_2<*>
    @JvmField val onboardingRepository: c_2<*>
    @JvmField val userManager: c_2<*>
    @JvmField val thumbnailLoader: c_2<*>
    @JvmField val appConfigRepository2: c_2<*>
    @JvmField val surveyDataProvider: c_2<*>
    @JvmField val surveyDataHolder: c_2<*>
    @JvmField val secondaryEventBus: c_2<*>
    @JvmField val apiGateway: c_2<*>
    @JvmField val cameraCapture: c_2<*>
    @JvmField val musicScope: c_2<*>
    @JvmField val fileDownloader: c_2<*>
    @JvmField val fileDir: c_2<*>
    @JvmField val entryStore: c_2<*>
    @JvmField val sessionStore: c_2<*>
    @JvmField val trackIdStrategy: c_2<*>
    @JvmField val belriLioCodec: c_2<*>
    @JvmField val trackIdCache: c_2<*>
    @JvmField val trackRepository: c_2<*>
    @JvmField val mediaScanContext: c_2<*>
    @JvmField val mediaSource: c_2<*>
    @JvmField val libraryRepository: c_2<*>
    @JvmField val mediaResolver: c_2<*>
    @JvmField val flowToken: c_2<*>
    @JvmField val flowSession: c_2<*>
    @JvmField val removeBgDataSource: c_2<*>
    @JvmField val supportInfoBuilder: c_2<*>
    @JvmField val appCoreHolder: c_2<*>
    @JvmField val codecCreator: c_2<*>

    /**
     * The index given to each provider, not the field's number, decides what it builds. Scope gets
     * 6, storage 3 and appComponents gets 1, and fontsSource gets 11. Indices 0 to 149 each appear
     * once, so a new entry needs the next unused index, not a copy of a neighbour's.
     */
    init {
        // Every @JvmField val above except self and module must be assigned exactly once in this
        // block, or Kotlin rejects the class; assignments run in the order written, not in index
        // order.
        receiverRegistry = ComponentProviders.provider(this, 0)
        entityProcessor = ComponentProviders.provider(this, 2)
        ioDispatcher = ComponentProviders.provider(this, 4)
        mainDispatcher = ComponentProviders.provider(this, 5)
        schedulers = ComponentProviders.provider(this, 7)
        scope = ComponentProviders.provider(this, 6)
        dispatcher = ComponentProviders.provider(this, 10)
        networkStrategy = ComponentProviders.provider(this, 9)
        fileRepository = ComponentProviders.provider(this, 8)
        storage = ComponentProviders.provider(this, 3)
        appComponents = ComponentProviders.provider(this, 1)
        provider13 = ComponentProviders.provider(this, 12)
        appConfigStorage = ComponentProviders.provider(this, 16)
        appConfigStore = Zj.a_2.a(DependencyFactory(this, 15))
        appConfigRepository = Zj.a_2.a(DependencyFactory(this, 14))
        httpClientProvider = ComponentProviders.provider(this, 18)
        userInfoSource = ComponentProviders.provider(this, 17)
        amplitudeTracker = Zj.a_2.a(DependencyFactory(this, 22))
        analyticsA = Zj.a_2.a(DependencyFactory(this, 21))
        firebaseAnalytics = ComponentProviders.provider(this, 24)
        analyticsB = Zj.a_2.a(DependencyFactory(this, 23))
        analyticsC = Zj.a_2.a(DependencyFactory(this, 25))
        analyticsEventHandler = Zj.a_2.a(DependencyFactory(this, 20))
        appsFlyerTracker = Zj.a_2.a(DependencyFactory(this, 19))
        deviceInfoProvider = Zj.a_2.a(DependencyFactory(this, 13))
        authority = Zj.a_2.a(DependencyFactory(this, 28))
        fileProvider = Zj.a_2.a(DependencyFactory(this, 27))
        imageCacheFiles = Zj.a_2.a(DependencyFactory(this, 26))
        reelsRepository = Zj.a_2.a(DependencyFactory(this, 30))
        tempReelsStore = Zj.a_2.a(DependencyFactory(this, 31))
        reelRepository = Zj.a_2.a(DependencyFactory(this, 29))
        textLayouter = Zj.a_2.a(DependencyFactory(this, 32))
        exportFileCreator = Zj.a_2.a(DependencyFactory(this, 35))
        exportMarker = Zj.a_2.a(DependencyFactory(this, 34))
        cachedRepository = Zj.a_2.a(DependencyFactory(this, 33))
        coroutineScope = Zj.a_2.a(DependencyFactory(this, 37))
        templateLoader = Zj.a_2.a(DependencyFactory(this, 36))
        dispatcherPool = Zj.a_2.a(DependencyFactory(this, 41))
        dispatcherSource = DependencyFactory(this, 40)
        demuxerFactory = Zj.a_2.a(DependencyFactory(this, 39))
        handlerPool = Zj.a_2.a(DependencyFactory(this, 44))
        mainHandlerSource = DependencyFactory(this, 43)
        codecCreatorVariant = Zj.a_2.a(DependencyFactory(this, 42))
        fixedDurationPlayerFactory = ComponentProviders.provider(this, 38)
        backgroundDispatcher = ComponentProviders.provider(this, 47)
        billingManager = ComponentProviders.provider(this, 46)
        subscriptionApi = ComponentProviders.provider(this, 49)
        userDataSource2 = ComponentProviders.provider(this, 50)
        disconnectedAction = ComponentProviders.provider(this, 51)
        subscriptionsSource = ComponentProviders.provider(this, 48)
        userRepository = ComponentProviders.provider(this, 52)
        subscriptionManager = ComponentProviders.provider(this, 45)
        cutoutFilesFactory = ComponentProviders.provider(this, 54)
        cutoutFileStore = ComponentProviders.provider(this, 55)
        cutoutCache = ComponentProviders.provider(this, 53)
        dataStore = ComponentProviders.provider(this, 57)
        taskRepository = ComponentProviders.provider(this, 56)
        imageFilesSource = ComponentProviders.provider(this, 58)
        mediaSourcePreviews = ComponentProviders.provider(this, 59)
        // Index 11 is assigned out of sequence, among the 50s and 60s; initializers() casts this
        // unwrapped factory to javax.inject.Provider, which succeeds at runtime only if
        // DependencyFactory implements that interface.
        fontsSource = DependencyFactory(this, 11)
        assetDownloader = ComponentProviders.provider(this, 62)
        exportContext = ComponentProviders.provider(this, 63)
        assetSourceFactory = ComponentProviders.provider(this, 65)
        reelsDataSource = ComponentProviders.provider(this, 67)
        tooltipStateReader = ComponentProviders.provider(this, 66)
        assetSourceOptional = ComponentProviders.provider(this, 64)
        localAssetRole = ComponentProviders.provider(this, 61)
        provider69 = ComponentProviders.provider(this, 68)
        // Provider70 alone is wrapped by SingleCheck.provider rather than Zj.a_2.a; changing the wrapper
        // changes what this field hands out.
        provider70 = SingleCheck.provider(DependencyFactory(this, 60))
        contextChecker = Zj.a_2.a(DependencyFactory(this, 69))
        reportManager = Zj.a_2.a(DependencyFactory(this, 71))
        dateStamp = Zj.a_2.a(DependencyFactory(this, 72))
        shareHandler = Zj.a_2.a(DependencyFactory(this, 70))
        repository = Zj.a_2.a(DependencyFactory(this, 73))
        activityAwareProvider = Zj.a_2.a(DependencyFactory(this, 74))
        startForResultLauncher = Zj.a_2.a(DependencyFactory(this, 76))
        startIntentSenderLauncher = Zj.a_2.a(DependencyFactory(this, 77))
        googleAuthStep = Zj.a_2.a(DependencyFactory(this, 75))
        facebookAuthLauncher = Zj.a_2.a(DependencyFactory(this, 79))
        facebookAuthStep = Zj.a_2.a(DependencyFactory(this, 78))
        provider82 = Zj.a_2.a(DependencyFactory(this, 80))
        browserManager = Zj.a_2.a(DependencyFactory(this, 81))
        supportEmailSender = Zj.a_2.a(DependencyFactory(this, 82))
        appConfig = Zj.a_2.a(DependencyFactory(this, 84))
        repositoryBinderSource = Zj.a_2.a(DependencyFactory(this, 83))
        // Index 150 is placed here, out of order. Across the block the indices run up to 152, and
        // 147 is the only number from 0 to 152 that no field receives.
        statsSource = Zj.a_2.a(DependencyFactory(this, 150))
        takePictureLauncher = Zj.a_2.a(DependencyFactory(this, 85))
        captureVideoLauncher = Zj.a_2.a(DependencyFactory(this, 86))
        requestPermissionLauncher = Zj.a_2.a(DependencyFactory(this, 87))
        // The view models' permissionLauncher sends permission arrays and reads a map of results.
        permissionLauncher = Zj.a_2.a(DependencyFactory(this, 88))
        mediaLauncher = Zj.a_2.a(DependencyFactory(this, 89))
        clipboardProvider = Zj.a_2.a(DependencyFactory(this, 91))
        onboardingRepository = Zj.a_2.a(DependencyFactory(this, 90))
        userManager = Zj.a_2.a(DependencyFactory(this, 93))
        deepLinkSource = ComponentProviders.provider(this, 92)
        resultLauncher = ComponentProviders.provider(this, 95)
        inAppUpdateManager = ComponentProviders.provider(this, 94)
        shaderLoader = ComponentProviders.provider(this, 98)
        shaderLoader2 = ComponentProviders.provider(this, 97)
        bitmapLoader = ComponentProviders.provider(this, 99)
        thumbnailLoader = Zj.a_2.a(DependencyFactory(this, 96))
        bitmapConverter = ComponentProviders.provider(this, 101)
        mattingDataSource = ComponentProviders.provider(this, 102)
        cutoutRepository = ComponentProviders.provider(this, 100)
        unsplashClient = ComponentProviders.provider(this, 104)
        apiHandle = ComponentProviders.provider(this, 103)
        itemLoader = ComponentProviders.provider(this, 105)
        imageDownloader = ComponentProviders.provider(this, 106)
        appConfigRepository2 = Zj.a_2.a(DependencyFactory(this, 107))
        eventBus = ComponentProviders.provider(this, 108)
        stateFunction = ComponentProviders.provider(this, 109)
        sceneControllerFactory = ComponentProviders.provider(this, 110)
        rateUsExportedUseCase = ComponentProviders.provider(this, 111)
        assetRepositoryHolder = ComponentProviders.provider(this, 112)
        provider117 = ComponentProviders.provider(this, 115)
        removeBgRepository = ComponentProviders.provider(this, 114)
        configHolder = ComponentProviders.provider(this, 113)
        surveyDataProvider = Zj.a_2.a(DependencyFactory(this, 117))
        surveyDataHolder = Zj.a_2.a(DependencyFactory(this, 116))
        secondaryEventBus = Zj.a_2.a(DependencyFactory(this, 118))
        apiGateway = Zj.a_2.a(DependencyFactory(this, 119))
        cameraCapture = Zj.a_2.a(DependencyFactory(this, 120))
        musicScope = Zj.a_2.a(DependencyFactory(this, 122))
        fileDownloader = Zj.a_2.a(DependencyFactory(this, 123))
        fileDir = Zj.a_2.a(DependencyFactory(this, 125))
        entryStore = Zj.a_2.a(DependencyFactory(this, 126))
        sessionStore = Zj.a_2.a(DependencyFactory(this, 124))
        trackIdStrategy = Zj.a_2.a(DependencyFactory(this, 128))
        belriLioCodec = Zj.a_2.a(DependencyFactory(this, 129))
        trackIdCache = Zj.a_2.a(DependencyFactory(this, 127))
        trackRepository = Zj.a_2.a(DependencyFactory(this, 121))
        mediaScanContext = Zj.a_2.a(DependencyFactory(this, 133))
        mediaSource = Zj.a_2.a(DependencyFactory(this, 132))
        libraryRepository = Zj.a_2.a(DependencyFactory(this, 131))
        mediaResolver = Zj.a_2.a(DependencyFactory(this, 130))
        flowToken = Zj.a_2.a(DependencyFactory(this, 134))
        flowSession = Zj.a_2.a(DependencyFactory(this, 135))
        removeBgDataSource = Zj.a_2.a(DependencyFactory(this, 136))
        supportInfoBuilder = Zj.a_2.a(DependencyFactory(this, 137))
        appCoreHolder = Zj.a_2.a(DependencyFactory(this, 138))
        codecCreator = Zj.a_2.a(DependencyFactory(this, 140))
        frameSourceFactory = ComponentProviders.provider(this, 139)
        provider143 = ComponentProviders.provider(this, 141)
        obsaLinHolder = ComponentProviders.provider(this, 142)
        removeBgConfigHolder = ComponentProviders.provider(this, 143)
        stickerSource = ComponentProviders.provider(this, 144)
        // The remote assets' sync scheduler (151; 147 builds SubscriptionsClient, as 49 does) and its
        // worker's config (152).
        obsaLinApi = ComponentProviders.provider(this, 151)
        mediaRole = ComponentProviders.provider(this, 152)
        subscriptionsRepositoryApi = ComponentProviders.provider(this, 146)
        reelRepositoryHolder = ComponentProviders.provider(this, 145)
        sinkRepositoryHolder = ComponentProviders.provider(this, 148)
        videoFramesRetriever = ComponentProviders.provider(this, 149)
    }

    companion object {

        @JvmStatic
        fun getScope(component: AppComponent2): c_2<*> = component.scope

        /**
         * Returns the holder itself rather than a provider, so the caller needs no get() call.
         */
        @JvmStatic
        fun getModule(component: AppComponent2): AppCoreHolder = component.module

        @JvmStatic
        fun getIoDispatcher(component: AppComponent2): c_2<*> = component.ioDispatcher

        /**
         * Main dispatcher, built from index 5.
         */
        @JvmStatic
        fun getMainDispatcher(component: AppComponent2): c_2<*> = component.mainDispatcher

        /**
         * Schedulers, built from index 7.
         */
        @JvmStatic
        fun getSchedulers(component: AppComponent2): c_2<*> = component.schedulers

        @JvmStatic
        fun getStorage(component: AppComponent2): c_2<*> = component.storage

        @JvmStatic
        fun getNetworkStrategy(component: AppComponent2): c_2<*> = component.networkStrategy

        /**
         * Does not return a stored field. Each call passes fileRepository's value, which must be a
         * DataStoreRepository or the cast throws, to ServiceModule.createObsaLinRepository.
         */
        @JvmStatic
        fun getRequestSigner(component: AppComponent2): MultiRoleWrapper {
            return ServiceModule.createObsaLinRepository(component.fileRepository.get() as DataStoreRepository)
        }
    }

    /**
     * Resolves index 1 on each call; a value that is not AppComponents throws ClassCastException.
     */
    override fun appComponents(): AppComponents = appComponents.get() as AppComponents

    /** The start-up initializers' entry point: the application scope (index 6) and default dispatcher (index 4). */
    override fun appScope(): CoroutineScope = scope.get() as CoroutineScope

    /**
     * Reads the same index-4 provider that createPlatformProcessor uses.
     */
    override fun appDispatcher(): CoroutineDispatcher = ioDispatcher.get() as CoroutineDispatcher

    /** The start-up tasks, index 11: each get() builds the set anew. */
    @Suppress("UNCHECKED_CAST")
    override fun initializers(): javax.inject.Provider<Set<Suspendable>> = fontsSource as javax.inject.Provider<Set<Suspendable>>

    /**
     * WorkManager's worker factory (WorkManagerInitializer): the remote assets' sync worker and the
     * dynamic AI tools' and headshots' generation workers, from this graph.
     */
    override fun workerFactory(): WorkerFactory = DelegatingWorkerFactory().apply {
        // Each workerFactory() call builds a new DelegatingWorkerFactory, which asks its factories
        // in the order added and uses the first non-null worker, so this factory is asked before
        // the keyed one. Its map key is the worker's fully qualified class name. Each get() of
        // that provider wraps a fresh index-61 DependencyFactory in a new GraphHolder, separate
        // from the localAssetRole field built from the same index.
        addFactory(SyncRemoteAssetsWorkerFactory(
            mapOf(SyncRemoteAssetsWork::class.java.name to javax.inject.Provider<Any> { GraphHolder(DependencyFactory(this@AppComponent2, 61)) }),
        ))
        // Built once per workerFactory() call, not per worker: every HeadshotGenerationWorker from
        // this factory shares this repository and the GeneratedPacksRepository wrapped around it.
        // Both provider reads happen now rather than when a worker is created.
        val headshots = HeadshotsRepository(httpClientProvider.get() as HttpClientProvider, deviceInfoProvider.get() as DeviceInfoProvider)
        val generatedPacks = GeneratedPacksRepository(headshots)
        // Keys are class names. The headshots entry calls createNetworkManager each time it runs,
        // so every headshot worker gets its own NetworkStateHolder and settings flow and shares
        // only the scope.
        addFactory(KeyedWorkerFactory(mapOf(
            DynamicAiToolGenerationWorker::class.java.name to { context, params ->
                val startAdapter = DynamicAiToolStartDataSource(httpClientProvider.get() as HttpClientProvider, deviceInfoProvider.get() as DeviceInfoProvider)
                // Unlike the headshots repository, the start data source is created each time this
                // lambda runs, so each dynamic AI tool worker gets its own.
                DynamicAiToolGenerationWorker(context, params, startAdapter)
            },
            HeadshotGenerationWorker::class.java.name to { context, params ->
                HeadshotGenerationWorker(context, params, headshots, generatedPacks, createNetworkManager(), analyticsEventHandler.get() as Analytics)
            },
        )))
    }

    /**
     * Three providers feed this factory: templateLoader must yield a TemplateLoader, appComponents
     * AppComponents and fixedDurationPlayerFactory FixedDurationPlayerFactory, or the matching cast throws.
     */
    fun createSyncManager(): ReelPlayerFactory {
        // module.appCore is checked before any provider is read, so a null core fails with
        // Dagger's @Provides null-check NullPointerException and no provider value is built.
        val core = module.appCore
        Preconditions.checkNotNullFromProvides(core)
        val syncProcessor = templateLoader.get() as TemplateLoader
        val appComponent = appComponents.get() as AppComponents
        val pager = fixedDurationPlayerFactory.get() as FixedDurationPlayerFactory
        return ServiceFactory.createTextFixedPlayerFactory(appComponent, core, pager, syncProcessor)
    }

    /**
     * Each call builds a new UserTemplatesStore and ResourceHolder from module.appCore; nothing is kept
     * on the component.
     */
    fun createStorageManager(): ResourceHolder {
        val core = module.appCore
        Preconditions.checkNotNullFromProvides(core)
        val resources = UserTemplatesStore(core)
        return ResourceHolder(resources)
    }

    /**
     * The NetworkStrategy built here is a new object from module.appCore, separate from whatever the
     * networkStrategy field provides. Only the coroutine scope is taken from a shared provider.
     */
    fun createNetworkManager(): NetworkStateHolder {
        val core = module.appCore
        Preconditions.checkNotNullFromProvides(core)
        val networkStrategy = NetworkStrategy(core)
        // A new flow per call, seeded with default ConnectivityCheckSettings, so changing one
        // holder's settings leaves the others unchanged.
        val defaultNetworkSettings = MutableStateFlow(ConnectivityCheckSettings())
        // this.scope reads the field; the local val of the same name shadows it for the rest of
        // the method.
        val scope = this.scope.get() as CoroutineScope
        return NetworkStateHolder(networkStrategy, defaultNetworkSettings, scope)
    }

    /**
     * Each call creates a new platform repository and a new storage holder, so two graphs share
     * neither. Only the text layouter comes from textLayouter.
     */
    fun createProcessorGraph(): CompositeRepository {
        // platform is built before storage, and each helper checks module.appCore on its own, so a
        // null core fails at the first helper.
        val platform = createPlatformProcessor()
        val storage = createStorageManager()
        val connection = textLayouter.get() as TemplateTextLayouter

        // The platform entry comes first and the user template repository second; the 2 passed
        // alongside equals the array length.
        val items = arrayOf<Any>(platform, UserTemplateRepository(storage, connection))
        return CompositeRepository(X_2.y(items, 2))
    }

    /**
     * Every call returns a new TemplateRepository bound to module.appCore and the IO dispatcher from
     * index 4; createProcessorGraph relies on this for its platform entry.
     */
    fun createPlatformProcessor(): TemplateRepository {
        val core = module.appCore
        Preconditions.checkNotNullFromProvides(core)
        val dispatcher = ioDispatcher.get() as CoroutineDispatcher
        return TemplateRepository(core, dispatcher)
    }
}
