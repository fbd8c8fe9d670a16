package app.di2;

import reels.ReelEditorViewModel;
import app.export.ExportViewModel;
import app.feed.paging.MusicViewModel;
import app.flow6.ProjectsViewModel;
import app.login.ChooseLoginViewModel;
import app.login.viewmodel.EmailLoginViewModel;
import app.navigation3.DashboardViewModel;
import app.reel.ReelViewModel;
import app.ui.ReelsViewModel;
import app.asset.holder.RemoveBgConfigHolder;
import app.audio.staticframes.FixedDurationPlayerFactory;
import app.audio.staticframes.FrameSourceFactory;
import app.clipboard.ClipboardProvider;
import app.data.CachedRepository;
import app.data.Repository;
import app.egl.TemplateLoader;
import app.emit.AssetRepositoryHolder;
import app.events6.EventBus;
import app.export6.ExportFileCreator;
import app.factory.ServiceFactory;
import app.export6.FileUriResolver;
import app.flow9.FlowSession;
import app.flow9.FlowToken;
import app.flow9.MediaResolver;
import app.injection.MultiRoleWrapper;
import app.music.LibraryRepository;
import app.music.TrackRepository;
import app.sync4.AppCoreHolder;
import app.rateus.RateUsExportedUseCase;
import app.reels6.StorageRouter;
import app.share2.ShareHandler;
import app.facebook.auth.StepSource;
import app.startup.AppComponents;
import app.template.layout.TemplateTextLayouter;
import app.templates.AppContextHolder;
import app.templates.TemplateRepository;
import app.templates.UserTemplateRepository;
import app.update.InAppUpdateManager;
import app.uri.UriUtils;
import app.work.EventSink;
import app.work.Lifecycle;
import com.landetia.android.app.AppCore;
import export.ExportMarker;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import app.analytics.events2.Analytics;
import app.api.ApiGateway;
import app.assets4.DeviceInfoProvider;
import app.backend.UserInfoSource;
import app.browser.BrowserManager;
import app.billing3.BillingManager;
import app.context.ContextChecker;
import app.account.OnboardingRepository;
import app.coroutine.flow.UserDataRepository;
import app.flow12.ReelTemplateSource;
import app.itemsource.ReelTemplateRepository;
import app.lookup.TaskRepository;
import app.reels5.TooltipStateReader;
import app.result.PermissionLauncher;
import app.subscriptions2.SubscriptionsManager;
import appconfig.AppConfigRepository;
import dagger.internal.Provider;

// Left out of the build: FeatureFactory's view models whose classes do not compile yet, moved here
// verbatim (FeatureFactory.java keeps the others and throws AssertionError for these ids). Each goes
// back as its view model comes in: 2 ChooseLogin, 3 Dashboard, 7 Export, 15 Promotion,
// 20 ReelEditor, 21 RemoveBgEditor.
public final class FeatureFactory implements Provider {
    public final AppComponent2 container;
    public final ProviderHolder module;
    public final AppComponent3 scope;
    public final int providerId;

    @Override
    public final Object get() {
        AppComponent2 c = container;
        AppComponent3 s = scope;
        switch (providerId) {
            case 20: {
                // Providers are called in the listed order, and frameSourceFactory is fetched
                // last, inside the factory call. appCore is checked before it reaches
                // createTextPlayerFactory.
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
                UriUtils.checkNotNull(appCore);
                TemplateLoader templateLoader = (TemplateLoader) c.templateLoader.get();
                AppComponents appComponents = (AppComponents) c.appComponents.get();
                FixedDurationPlayerFactory fixedDurationPlayerFactory = (FixedDurationPlayerFactory) c.fixedDurationPlayerFactory.get();
                // The text player factory is built on every get() from five inputs and is passed
                // as g1's last argument.
                return new ReelEditorViewModel(s.owner, reelTemplateRepository, storageRouter, reelTemplateSource, subscriptionsManager, analytics, tooltipStateReader, secondaryEventBus, requestSigner, stateFunction, ServiceFactory.createTextPlayerFactory(appComponents, appCore, (FrameSourceFactory) c.frameSourceFactory.get(), fixedDurationPlayerFactory, templateLoader));
            }
            default:
                throw new AssertionError(providerId);
        }
    }
}
