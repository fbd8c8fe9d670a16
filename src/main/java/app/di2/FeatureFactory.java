/*
 * Builds any one of 30 view models, picked by the id fixed at construction. get() switches on that
 * id and gathers each constructor argument from the AppComponent2 container's providers or create
 * methods, from the AppComponent3 scope's owner, or, for id 9, from the ProviderHolder module. It
 * returns a new view model on every call. Raw provider results are cast to each parameter type, so
 * a provider bound to the wrong type fails with ClassCastException when its case runs. Ids 0 to 29
 * follow the order of the class names in AppComponent.buildKnownClassNames, and any other id
 * throws AssertionError.
 */
package app.di2;

import reels.ReelEditorViewModel;
import app.audio.staticframes.FixedDurationPlayerFactory;
import app.audio.staticframes.FrameSourceFactory;
import app.events6.EventBus;
import app.factory.ServiceFactory;
import app.injection.MultiRoleWrapper;
import app.startup.AppComponents;
import app.editor.action2.RemoveBgEditorViewModel;
import app.media2.CutoutRepository;
import app.bitmap.BitmapLoader;
import export.ExportMarker;
import app.share2.ShareHandler;
import app.export6.FileUriResolver;
import app.rateus.RateUsExportedUseCase;
import app.playback.VideoFramesRetriever;
import app.paywall.PremiumPopUpViewModel;
import app.settings.ProfileViewModel;
import app.navigation3.DashboardViewModel;
import app.update.InAppUpdateManager;
import app.pipeline2.SupportInfoBuilder;
import com.landetia.android.app.presentation.screens.debug.subs.SubsDemoViewModel;
import app.account.OnboardingRepository;
import app.billing.SubscriptionsViewModel;
import app.config2.AppConfigViewModel;
import app.email.CheckEmailViewModel;
import app.login.ChooseLoginViewModel;
import app.login.viewmodel.EmailLoginViewModel;
import app.facebook.auth.StepSource;
import app.flows.SplitTestViewModel;
import app.onboarding.analyzing.ReelTemplatesViewModel;
import app.onboarding.analyzing2.AnalyzingViewModel;
import app.playback.TrimViewModel;
import app.signin.flow.SubscriptionManagementViewModel;
import app.stickers.StickersPickerViewModel;
import app.subscription.SubscriptionViewModel;
import paywall.ui.RemoveBackgroundIntroViewModel;
import survey.screen.SurveyViewModel;
import app.analytics.events2.Analytics;
import app.api.ApiGateway;
import app.api.ApiHandle;
import app.api.ItemLoader;
import app.asset.holder.ConfigHolder;
import app.asset.holder.ObsaLinHolder;
import app.billing3.BillingManager;
import app.browser.BrowserManager;
import app.context.ContextChecker;
import app.feed.paging.MusicViewModel;
import app.flow9.FlowSession;
import app.flow9.FlowToken;
import app.flow9.MediaResolver;
import app.library.LibraryRepository;
import app.repository.TrackRepository;
import app.coroutine.flow.UserDataRepository;
import app.coroutine.flow.UserManager;
import app.counter.SurveyDataHolder;
import app.assets4.DeviceInfoProvider;
import app.flow12.ReelTemplateSource;
import app.frames.ImageDownloader;
import dagger.internal.Provider;
import app.intent.SupportEmailSender;
import app.itemsource.ReelTemplateRepository;
import app.lookup.TaskRepository;
import app.processing.PromotionViewModel;
import app.sync4.AppProviders;
import app.reel.repository.ReelRepositoryHolder;
import app.reel.repository.SinkRepositoryHolder;
import app.reels5.TooltipStateReader;
import app.result.PermissionLauncher;
import app.facebook.auth.UserStateHolder;
import repository.StickersRepository;
import app.subscriptions.SubscriptionsSource;
import app.subscriptions2.SubscriptionsManager;
import app.backend.UserInfoSource;
import appconfig.AppConfigRepository;
import app.data.CachedRepository;
import app.flow6.ProjectsViewModel;
import app.clipboard.ClipboardProvider;
import app.reels6.StorageRouter;
import app.template.layout.TemplateTextLayouter;
import app.templates.UserTemplateRepository;
import app.egl.TemplateLoader;
import app.reel.ReelViewModel;
import app.dradelix.DradeLixViewModel;
import app.sync4.AppCoreHolder;
import kotlin.jvm.functions.Function1;
import app.export.ExportViewModel;
import app.export6.ExportFileCreator;
import kotlinx.coroutines.CoroutineScope;
import camera.CameraCapture;
import app.gallery.GalleryViewModel;
import app.ui.ReelsViewModel;
import app.asset.holder.RemoveBgConfigHolder;
import app.data.Repository;
import app.emit.AssetRepositoryHolder;
import app.templates.AppContextHolder;
import app.templates.TemplateRepository;
import dagger.internal.Preconditions;
import com.landetia.android.app.AppCore;
import app.editor5.EditorViewModel2;
import app.ui.factory.SceneControllerFactory;
import kotlin.jvm.functions.Function1;
import app.service.ServiceViewModel;
import app.work.EventSink;
import app.work.Lifecycle;

/**
 * Holds only its four final fields, so get() keeps no state between calls and constructs anew each
 * time.
 */
public final class FeatureFactory implements Provider {

    /**
     * Supplies most dependencies, either through a provider field's get() or through one of its
     * create or static helper methods.
     */
    public final AppComponent2 container;
    /**
     * Read only by case 9, which takes the service router and cache providers from it. Cases 8 and
     * 20 reach the container's own module through c.module instead.
     */
    public final ProviderHolder module;
    /**
     * Provides owner, which is passed to many of the view models, and is the argument to
     * AppComponent3.createStoryRepository in case 11.
     */
    public final AppComponent3 scope;
    /**
     * Must be 0 to 29; the value is checked only when get() runs, not in the constructor.
     */
    public final int providerId;

    public FeatureFactory(AppComponent2 container, ProviderHolder module, AppComponent3 scope, int providerId) {
        this.container = container;
        this.module = module;
        this.scope = scope;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so within a case the providers are asked in the
        // order they appear. An exception from one stops the rest of the calls and the
        // construction.
        AppComponent2 c = container;
        AppComponent3 s = scope;
        // Whether two view models share a dependency such as TaskRepository depends on how that
        // container provider is scoped; this factory asks every provider anew on each get().
        switch (providerId) {
            case 0:
                return new AnalyzingViewModel((OnboardingRepository) c.onboardingRepository.get(), (TaskRepository) c.taskRepository.get());
            case 1:
                return new CheckEmailViewModel(s.owner, (SupportEmailSender) c.supportEmailSender.get(), (UserInfoSource) c.userInfoSource.get(), (DeviceInfoProvider) c.deviceInfoProvider.get(), (AppConfigRepository) c.appConfigRepository.get(), (Analytics) c.analyticsEventHandler.get(), (UserStateHolder) c.deepLinkSource.get());
            case 2:
                // googleAuthStep and facebookAuthStep share the type StepSource; the Google one fills
                // the first parameter.
                return new ChooseLoginViewModel((StepSource) c.googleAuthStep.get(), (StepSource) c.facebookAuthStep.get(), (UserInfoSource) c.userInfoSource.get(), (DeviceInfoProvider) c.deviceInfoProvider.get(), (UserDataRepository) c.userRepository.get(), (AppConfigRepository) c.appConfigRepository.get(), (Analytics) c.analyticsEventHandler.get(), (SubscriptionsManager) c.subscriptionManager.get(), s.owner);
            case 3:
                return new DashboardViewModel((SubscriptionsManager) c.subscriptionManager.get(), (AppConfigRepository) c.appConfigRepository.get(), (InAppUpdateManager) c.inAppUpdateManager.get(), (Analytics) c.analyticsEventHandler.get());
            case 4:
                // Both parameters come from the same taskRepository provider, which is asked
                // twice.
                return new SplitTestViewModel((TaskRepository) c.taskRepository.get(), (TaskRepository) c.taskRepository.get());
            case 5:
                // The editor's view model: the route's saved state (its "templateId"), the
                // analytics, the platform's template repository and the user's saved templates,
                // the GL context factory per tag (109), the scene controller factory (110) and the
                // shared EGL context manager (36), the app's settings (107) and the stories maker's close bus (108),
                // new on each get().
                return new EditorViewModel2(s.owner, (Analytics) c.analyticsEventHandler.get(), c.createPlatformProcessor(), c.createStorageManager(), (ApiHandle) c.apiHandle.get(), (ItemLoader) c.itemLoader.get(), (ImageDownloader) c.imageDownloader.get(), (Function1) c.stateFunction.get(), (SceneControllerFactory) c.sceneControllerFactory.get(), (TemplateLoader) c.templateLoader.get(), (AppConfigRepository) c.appConfigRepository2.get(), (EventBus) c.eventBus.get());
            case 6:
                // Reads the same userInfoSource, deviceInfoProvider and appConfigRepository
                // providers as ChooseLoginViewModel in case 2.
                return new EmailLoginViewModel((BrowserManager) c.browserManager.get(), (UserInfoSource) c.userInfoSource.get(), (DeviceInfoProvider) c.deviceInfoProvider.get(), (AppConfigRepository) c.appConfigRepository.get(), (Analytics) c.analyticsEventHandler.get(), s.owner);
            case 7:
                // The export screen's view model: the route's saved state (its "templateId"), the
                // shared EGL context manager (36) and the template previews (33, still in
                // DependencyFactoryRoles: the graph throws for it until they come in).
                return new ExportViewModel(s.owner, (ShareHandler) c.shareHandler.get(), (FileUriResolver) c.fileProvider.get(), (ExportMarker) c.exportMarker.get(), (ExportFileCreator) c.exportFileCreator.get(), c.createProcessorGraph(), (Analytics) c.analyticsEventHandler.get(), (CachedRepository) c.cachedRepository.get(), (AppConfigRepository) c.appConfigRepository.get(), (CoroutineScope) c.scope.get(), (TemplateLoader) c.templateLoader.get(), (RateUsExportedUseCase) c.rateUsExportedUseCase.get());
            // The braces give this case its own scope. Java switch cases otherwise share one
            // block, and case 20 declares locals with the same names (subscriptionsManager,
            // analytics, appCore).
            case 8: {
                TemplateRepository platformProcessor = c.createPlatformProcessor();
                Repository repository = (Repository) c.repository.get();
                Analytics analytics = (Analytics) c.analyticsEventHandler.get();
                SubscriptionsManager subscriptionsManager = (SubscriptionsManager) c.subscriptionManager.get();
                AppCore appCore = c.module.appCore;
                // checkNotNull throws NullPointerException when the container's appCore is null.
                // By then the four providers above have already been called, but no view model or
                // AppContextHolder has been made.
                Preconditions.checkNotNull(appCore);
                // A new AppContextHolder wraps the same appCore on each call.
                return new ReelsViewModel(platformProcessor, repository, analytics, subscriptionsManager, new AppContextHolder(appCore), (ReelTemplateRepository) c.imageFilesSource.get(), (ReelTemplateSource) c.mediaSourcePreviews.get(), (TooltipStateReader) c.tooltipStateReader.get(), (AssetRepositoryHolder) c.assetRepositoryHolder.get(), (RemoveBgConfigHolder) c.removeBgConfigHolder.get());
            }
            case 9:
                // Reads this factory's own module, not c.module. bundleProvider is ProviderSwitch
                // id 2, the service router, and sharedServiceProvider is id 3, the default cache.
                // Both are DoubleCheck providers in ProviderHolder, so every ServiceViewModel gets
                // the same two objects.
                return new ServiceViewModel((Lifecycle) module.bundleProvider.get(), (EventSink) module.sharedServiceProvider.get());
            case 10:
                return new SubscriptionViewModel((SubscriptionsManager) c.subscriptionManager.get(), (AppConfigRepository) c.appConfigRepository.get());
            case 11:
                // The story repository comes from the static AppComponent3.createStoryRepository
                // applied to this factory's scope, not from a container provider.
                return new GalleryViewModel((ApiHandle) c.apiHandle.get(), (ApiGateway) c.apiGateway.get(), (ItemLoader) c.itemLoader.get(), (Analytics) c.analyticsEventHandler.get(), AppComponent3.createStoryRepository(s), (ImageDownloader) c.imageDownloader.get(), (CameraCapture) c.cameraCapture.get(), (PermissionLauncher) c.permissionLauncher.get(), (ContextChecker) c.contextChecker.get());
            case 12:
                return new MusicViewModel((TrackRepository) c.trackRepository.get(), (MediaResolver) c.mediaResolver.get(), (FlowToken) c.flowToken.get(), (FlowSession) c.flowSession.get(), (ContextChecker) c.contextChecker.get(), (LibraryRepository) c.libraryRepository.get(), (PermissionLauncher) c.permissionLauncher.get(), (Analytics) c.analyticsEventHandler.get());
            case 13:
                // createStorageManager is called twice: once to build a new UserTemplateRepository
                // together with the text layouter, and once as the second argument. Whether both
                // calls yield one object depends on that method.
                return new ProjectsViewModel(new UserTemplateRepository(c.createStorageManager(), (TemplateTextLayouter) c.textLayouter.get()), c.createStorageManager(), (CachedRepository) c.cachedRepository.get(), (StorageRouter) c.reelRepository.get(), (Analytics) c.analyticsEventHandler.get(), (DeviceInfoProvider) c.deviceInfoProvider.get(), (ClipboardProvider) c.clipboardProvider.get(), c.createSyncManager(), (TemplateLoader) c.templateLoader.get());
            case 14:
                // c.createNetworkManager() is called here and in cases 16 and 23 rather than read
                // from a provider field.
                return new SubscriptionsViewModel((BrowserManager) c.browserManager.get(), (SubscriptionsManager) c.subscriptionManager.get(), (SupportInfoBuilder) c.supportInfoBuilder.get(), (Analytics) c.analyticsEventHandler.get(), c.createNetworkManager());
            case 15:
                // The request signer comes from the static AppComponent2.getRequestSigner on the
                // container, as it also does in cases 16 and 20.
                return new PromotionViewModel((Analytics) c.analyticsEventHandler.get(), (OnboardingRepository) c.onboardingRepository.get(), AppComponent2.getRequestSigner(c), (TaskRepository) c.taskRepository.get());
            case 16:
                return new PremiumPopUpViewModel(s.owner, (BrowserManager) c.browserManager.get(), (BillingManager) c.billingManager.get(), (SubscriptionsManager) c.subscriptionManager.get(), (Analytics) c.analyticsEventHandler.get(), (AppConfigRepository) c.appConfigRepository.get(), (OnboardingRepository) c.onboardingRepository.get(), c.createNetworkManager(), (TaskRepository) c.taskRepository.get(), AppComponent2.getRequestSigner(c));
            case 17:
                // stateFunction is cast to a raw Function1 without type arguments, as in cases 5
                // and 20.
                return new DradeLixViewModel(s.owner, c.createProcessorGraph(), (SubscriptionsManager) c.subscriptionManager.get(), (Analytics) c.analyticsEventHandler.get(), (Function1) c.stateFunction.get(), (AppCoreHolder) c.appCoreHolder.get(), (TemplateLoader) c.templateLoader.get());
            case 18:
                // This is the widest constructor here, with sixteen arguments mixing export,
                // sharing and template dependencies. createSyncManager is also used by case 13.
                return new ReelViewModel(s.owner, (ExportMarker) c.exportMarker.get(), (ExportFileCreator) c.exportFileCreator.get(), (ShareHandler) c.shareHandler.get(), (FileUriResolver) c.fileProvider.get(), (PermissionLauncher) c.permissionLauncher.get(), (StorageRouter) c.reelRepository.get(), (BrowserManager) c.browserManager.get(), (ReelTemplateRepository) c.imageFilesSource.get(), (ReelTemplateSource) c.mediaSourcePreviews.get(), (TooltipStateReader) c.tooltipStateReader.get(), (Analytics) c.analyticsEventHandler.get(), (TemplateLoader) c.templateLoader.get(), c.createSyncManager(), (CachedRepository) c.cachedRepository.get(), (RateUsExportedUseCase) c.rateUsExportedUseCase.get());
            case 19:
                // Uses the same three template providers as cases 8, 18 and 20: imageFilesSource,
                // mediaSourcePreviews and tooltipStateReader.
                return new ReelTemplatesViewModel(s.owner, (ReelTemplateRepository) c.imageFilesSource.get(), (ReelTemplateSource) c.mediaSourcePreviews.get(), (TooltipStateReader) c.tooltipStateReader.get(), (SubscriptionsManager) c.subscriptionManager.get(), (Analytics) c.analyticsEventHandler.get());
            case 20: {
                // The locals fix the order in which providers run. The template, storage,
                // subscription, analytics, tooltip, secondary event bus, signer and stateFunction
                // providers come before the appCore null check. templateLoader, appComponents and
                // the fixed-duration factory come after it, and frameSourceFactory comes last,
                // inside the createTextPlayerFactory call.
                ReelTemplateRepository reelTemplateRepository = (ReelTemplateRepository) c.imageFilesSource.get();
                StorageRouter storageRouter = (StorageRouter) c.reelRepository.get();
                ReelTemplateSource reelTemplateSource = (ReelTemplateSource) c.mediaSourcePreviews.get();
                SubscriptionsManager subscriptionsManager = (SubscriptionsManager) c.subscriptionManager.get();
                Analytics analytics = (Analytics) c.analyticsEventHandler.get();
                TooltipStateReader tooltipStateReader = (TooltipStateReader) c.tooltipStateReader.get();
                EventBus secondaryEventBus = (EventBus) c.secondaryEventBus.get();
                MultiRoleWrapper requestSigner = AppComponent2.getRequestSigner(c);
                Function1 stateFunction = (Function1) c.stateFunction.get();
                AppCore appCore = c.module.appCore;
                Preconditions.checkNotNull(appCore);
                TemplateLoader templateLoader = (TemplateLoader) c.templateLoader.get();
                AppComponents appComponents = (AppComponents) c.appComponents.get();
                FixedDurationPlayerFactory fixedDurationPlayerFactory = (FixedDurationPlayerFactory) c.fixedDurationPlayerFactory.get();
                // The last argument is a text player factory that ServiceFactory assembles, on
                // each call, from appComponents, appCore, the frame source factory, the
                // fixed-duration player factory and templateLoader.
                return new ReelEditorViewModel(s.owner, reelTemplateRepository, storageRouter, reelTemplateSource, subscriptionsManager, analytics, tooltipStateReader, secondaryEventBus, requestSigner, stateFunction, ServiceFactory.createTextPlayerFactory(appComponents, appCore, (FrameSourceFactory) c.frameSourceFactory.get(), fixedDurationPlayerFactory, templateLoader));
            }
            case 21:
                return new RemoveBgEditorViewModel((CutoutRepository) c.cutoutRepository.get(), s.owner, (Analytics) c.analyticsEventHandler.get(), (BitmapLoader) c.bitmapLoader.get(), (PermissionLauncher) c.permissionLauncher.get(), (ExportMarker) c.exportMarker.get(), (ShareHandler) c.shareHandler.get(), (FileUriResolver) c.fileProvider.get(), (SubscriptionsManager) c.subscriptionManager.get(), (RateUsExportedUseCase) c.rateUsExportedUseCase.get());
            case 22:
                // Needs only two holders from the container and nothing from the scope.
                return new RemoveBackgroundIntroViewModel((ObsaLinHolder) c.obsaLinHolder.get(), (ConfigHolder) c.configHolder.get());
            case 23:
                return new ProfileViewModel((BrowserManager) c.browserManager.get(), (UserDataRepository) c.userRepository.get(), (UserManager) c.userManager.get(), (SubscriptionsManager) c.subscriptionManager.get(), (Analytics) c.analyticsEventHandler.get(), c.createNetworkManager(), (SupportInfoBuilder) c.supportInfoBuilder.get());
            case 24:
                // Reads appConfigRepository, not appConfigRepository2, which only case 5 reads.
                return new AppConfigViewModel((AppConfigRepository) c.appConfigRepository.get());
            case 25:
                // The stickers picker gets no provider results directly. On each call,
                // AppProviders turns the image downloader into an image loader cache and the
                // sticker source into a stickers store.
                return new StickersPickerViewModel(AppProviders.provideImageLoaderCache((ImageDownloader) c.imageDownloader.get()), AppProviders.provideStickersStore((StickersRepository) c.stickerSource.get()));
            case 26:
                return new SubsDemoViewModel((BillingManager) c.billingManager.get(), (SubscriptionsSource) c.subscriptionsSource.get(), (UserManager) c.userManager.get());
            case 27:
                // owner is the second argument here, as in case 21. Cases 2 and 6 pass it last,
                // and the other cases that take it pass it first.
                return new SubscriptionManagementViewModel((BrowserManager) c.browserManager.get(), s.owner, (ReelRepositoryHolder) c.reelRepositoryHolder.get(), (SinkRepositoryHolder) c.sinkRepositoryHolder.get(), (SubscriptionsManager) c.subscriptionManager.get(), (Analytics) c.analyticsEventHandler.get());
            case 28:
                return new SurveyViewModel(s.owner, (BrowserManager) c.browserManager.get(), (Analytics) c.analyticsEventHandler.get(), (SurveyDataHolder) c.surveyDataHolder.get());
            case 29:
                return new TrimViewModel(s.owner, (VideoFramesRetriever) c.videoFramesRetriever.get(), (Analytics) c.analyticsEventHandler.get());
            default:
                // AssertionError(int) turns the id into its message, so an id of 30 fails with the
                // message 30 each time get() is called.
                throw new AssertionError(providerId);
        }
    }
}
