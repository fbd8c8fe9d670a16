/*
 * Dagger module whose companion object builds bindings from other, already-provided dependencies
 * and passes them positionally into constructors, so argument order must match each constructor.
 * No provider carries a scope annotation, so Dagger runs each one again for every injection and
 * gets a fresh instance; the exception is Firebase.analytics, which returns a shared object.
 * Several providers derive coroutine scopes from an injected scope and dispatcher; one, for
 * BillingManager, instead creates an independent scope. The TemplateLoader binding feeds the
 * DispatchLambda binding, so those two providers form a chain.
 */
package app.sync4

import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserManager
import app.facebook.auth.StepSource
import app.analytics.events2.Analytics
import app.billing3.BillingManager
import app.lifecycle2.ActivityBinder
import app.lifecycle2.ReceiverRegistry
import analytics.AnalyticsEventFlow
import app.coroutines3.StoryRegistry
import app.egl.PluginHost
import app.egl.TemplateLoader
import app.frames.ImageDownloader
import app.itemsource.ReelTemplateRepository
import app.templates.TemplatePreviewRepository
import app.templates.TemplateRepository
import app.templates.TemplateRepositoryImpl
import app.templates.CompositeRepository
import app.coroutine5.StickerCatalog
import events.channel.ChannelEventBus
import app.obsalin.AssetRequest
import app.obsalin.AssetSourceFactory
import app.initialization.SuspendableTask
import app.emit.AssetRepositoryHolder
import app.api.ItemLoader
import app.backend.SubscriptionsClient
import app.backend.UserInfoSource
import app.assets4.DeviceInfoProvider
import app.network.http.HttpClientProvider
import app.network.NetworkStateHolder
import app.analytics.appsflyer.SendAfDataInitializer
import app.authflow.ConnectionWatcher
import app.authflow.DeeplinkAuthHandler
import app.authflow.SurveyDialogService
import app.coroutine.flow.UserDataSource2
import app.counter.SurveyDataHolder
import app.events6.EventBus
import app.facebook.auth.UserStateHolder
import appconfig.AppConfigRepository
import app.injection.MultiRoleWrapper
import app.reels5.TooltipStateReader
import app.result.ResultContract
import app.result.ResultLauncherBridge
import repository.StickersRepository
import app.unsplash.resources.PhotoApi
import app.subscriptions2.SubscriptionsManager as PaywallViewModel

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.landetia.android.app.AppCore

import dagger.Module
import dagger.Provides

import java.io.File

import app.media11.ResourceHolder
import export.ExportMarker
import reels.DispatchLambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.newCoroutineContext

@Module
abstract class AppProviders {

    companion object {
        @Provides
        fun provideAssetScope(scope: CoroutineScope): TemplateLoader {
            // The injected scope is handed to TemplateLoader; the next provider receives this
            // loader as its input.
            return TemplateLoader(scope)
        }

        @Provides
        fun provideImageScope(shared: TemplateLoader): DispatchLambda {
            // Takes the TemplateLoader produced above, so DispatchLambda works on that loader's
            // scope; the 10 is passed through as given.
            return DispatchLambda(shared, 10)
        }

        @Provides
        fun provideTemplatesExporter(
                context: AppCore,
                ioDispatcher: CoroutineDispatcher,
                exportManager: ExportMarker,
                templatesDataStore: ResourceHolder
        ): TemplatePreviewRepository {
            return TemplatePreviewRepository(
                    context,
                    ioDispatcher,
                    exportManager,
                    templatesDataStore
            )
        }

        @Provides
        fun provideAnalyticsEventFlow(): AnalyticsEventFlow {
            return AnalyticsEventFlow()
        }

        @Provides
        fun provideAppLifecycleScope(
                context: AppCore,
                uiDispatcher: CoroutineDispatcher,
                ioDispatcher: CoroutineDispatcher
        ): BillingManager {
            // CoroutineScope(ioDispatcher) creates a standalone scope with its own new Job,
            // unrelated to any injected scope, so cancelling other scopes does not stop work
            // launched there.
            return BillingManager(context, uiDispatcher, CoroutineScope(ioDispatcher))
        }

        @Provides
        fun provideLocaleHolder(): ActivityBinder {
            return ActivityBinder()
        }

        /**
         * Forwards its eight dependencies unchanged; since they are passed by position, reordering
         * either list changes which object ConnectionWatcher receives.
         */
        @JvmStatic
        @Provides
        fun provideUserSession(
                userRepository: UserDataRepository,
                facebookAuthManager: StepSource,
                liftDeviceInfoProvider: DeviceInfoProvider,
                backendDataSource: UserInfoSource,
                subscriptionsManager: PaywallViewModel,
                connectionManager: NetworkStateHolder,
                userManager: UserManager,
                analytics: Analytics
        ): ConnectionWatcher =
                ConnectionWatcher(
                        userRepository,
                        facebookAuthManager,
                        liftDeviceInfoProvider,
                        backendDataSource,
                        subscriptionsManager,
                        connectionManager,
                        userManager,
                        analytics
                )

        @JvmStatic
        @Provides
        fun provideDeeplinkHandler(
                deeplinkAuthManager: UserStateHolder,
                analytics: Analytics,
                appConfigRepository: AppConfigRepository
        ): DeeplinkAuthHandler {
            return DeeplinkAuthHandler(deeplinkAuthManager, analytics, appConfigRepository)
        }

        @JvmStatic
        @Provides
        fun provideAppStartupCoordinator(
                appConfigRepository: AppConfigRepository,
                reelsConfigRepository: TooltipStateReader,
                liftBackendDataSource: UserInfoSource,
                infoProvider: DeviceInfoProvider,
                userDataSource: UserDataSource2,
                surveyRepository: SurveyDataHolder,
                storiesMakerClosed: EventBus,
                reelsMakerClosed: EventBus
        ): SurveyDialogService {
            // Arguments are passed by position, so the two EventBus parameters reach
            // SurveyDialogService in the order they are declared here.
            return SurveyDialogService(
                    appConfigRepository,
                    reelsConfigRepository,
                    liftBackendDataSource,
                    infoProvider,
                    userDataSource,
                    surveyRepository,
                    storiesMakerClosed,
                    reelsMakerClosed
            )
        }

        @Provides
        fun provideFirebaseAnalytics(): FirebaseAnalytics {
            // Returns the shared instance from the Firebase accessor rather than constructing one,
            // so every injection sees the same object.
            return Firebase.analytics
        }

        @Provides
        fun provideAssetCache(factory: HttpClientProvider): SubscriptionsClient {
            return SubscriptionsClient(factory)
        }

        @Provides
        fun provideFontAssetStore(assetRepository: MultiRoleWrapper): AssetRepositoryHolder {
            return AssetRepositoryHolder(assetRepository)
        }

        @Provides
        fun provideDataStoreFile(context: AppCore): File =
                File(context.filesDir, "datastore")

        @Provides
        fun provideNotificationState(): ReceiverRegistry {
            return ReceiverRegistry()
        }

        @Provides
        internal fun provideTemplateApi(api: PhotoApi): ItemLoader {
            return ItemLoader(api)
        }

        @JvmStatic
        @Provides
        fun provideStickersStore(stickersRepository: StickersRepository): StickerCatalog {
            return StickerCatalog(stickersRepository)
        }

        @Provides
        fun provideRatingPrompt(): ChannelEventBus {
            return ChannelEventBus()
        }

        @Provides
        fun provideTemplateRegistry(
                defaultRegistry: AssetSourceFactory,
                templatesRepository: TemplateRepository,
                reelsConfigRepository: TooltipStateReader,
                reelsRepository: ReelTemplateRepository
        ): StoryRegistry {
            return StoryRegistry(
                    defaultRegistry,
                    templatesRepository,
                    reelsConfigRepository,
                    reelsRepository
            )
        }

        @JvmStatic
        @Provides
        fun provideImageLoaderCache(imageLoader: ImageDownloader): PluginHost {
            return PluginHost(imageLoader)
        }

        // Child scope of the given scope running on the given dispatcher.
        @Provides
        fun provideDispatcherScope(
                scope: CoroutineScope,
                dispatcher: CoroutineDispatcher
        ): CoroutineScope {
            // newCoroutineContext combines the source scope's context with the dispatcher,
            // replacing only the dispatcher. The Job is the source scope's own, not a new child
            // Job, so cancelling either scope cancels both.
            return CoroutineScope(scope.newCoroutineContext(dispatcher))
        }

        @Provides
        fun provideObsaLinApi(liftBackendDataSource: UserInfoSource): StickersRepository {
            return StickersRepository(liftBackendDataSource)
        }

        @Provides
        fun provideSyncRemoteAssets(request: AssetRequest): SuspendableTask {
            // The lambda defers the request until the task runs; providing the task does not
            // start the sync.
            val sync: suspend () -> Unit = { request() }
            @Suppress("UNCHECKED_CAST")
            return SuspendableTask(-1, "SyncRemoteAssets", sync as Function1<Any?, Any?>)
        }

        @Provides
        fun provideLocalStore(context: AppCore): AppCoreHolder {
            return AppCoreHolder(context)
        }

        @Provides
        fun provideRemoteTemplates(
                obsaLinRepository: MultiRoleWrapper,
                templatesRepository: CompositeRepository
        ): TemplateRepositoryImpl {
            // Each injection wraps the two given repositories in a new TemplateRepositoryImpl.
            return TemplateRepositoryImpl(obsaLinRepository, templatesRepository)
        }

        @Provides
        fun provideInAppUpdateTracker(): ResultLauncherBridge {
            // Each call builds a new bridge around ResultContract(4), tagged "InAppUpdate".
            return ResultLauncherBridge(
                    ResultContract(4),
                    "InAppUpdate"
            )
        }

        @Provides
        fun provideLiftAnalyticsEventHandler(
                liftDeviceApi: UserInfoSource,
                deviceInfoProvider: DeviceInfoProvider,
                connectionManager: NetworkStateHolder,
                analyticsEventFlow: AnalyticsEventFlow,
                scope: CoroutineScope,
                dispatcher: CoroutineDispatcher
        ): SendAfDataInitializer {
            // Like provideDispatcherScope, this keeps the injected scope's Job, so the handler's
            // coroutines are cancelled with that scope. It adds the dispatcher and a
            // CoroutineName, which appears in coroutine debug output and thread names when debug
            // mode is on.
            val handlerScope =
                    CoroutineScope(
                            scope.newCoroutineContext(
                                    CoroutineName("LiftBackendAnalyticsEventHandler") + dispatcher
                            )
                    )
            return SendAfDataInitializer(
                    liftDeviceApi,
                    deviceInfoProvider,
                    connectionManager,
                    analyticsEventFlow,
                    handlerScope
            )
        }
    }
}
