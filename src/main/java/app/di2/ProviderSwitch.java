/*
 * Creates the service-layer objects behind ProviderHolder's seven providers, one per id from 0 to
 * 6. Most come from ServiceModule, ServiceFactory and AppProviders factory methods fed by the
 * AppComponent2 container's providers. ProviderHolder wraps each instance in DoubleCheck, so
 * through the holder each case's result is created once and then reused. Id 2 is the only case
 * that reads the holder: it combines the cache from id 3 with the workers from ids 4, 5, 6 and 1
 * into a router.
 */
package app.di2;

import app.analytics.events2.Analytics;
import app.coroutine.flow.UserDataRepository;
import app.coroutine.flow.UserManager;
import app.assets4.DeviceInfoProvider;
import app.di.ServiceModule;
import app.factory.ServiceFactory;
import dagger.internal.Provider;
import app.sync4.AppProviders;
import com.google.common.collect.ImmutableSet;
import app.facebook.auth.StepSource;
import app.subscriptions2.SubscriptionsManager;
import app.backend.UserInfoSource;
import app.work.RequestSource;
import app.work.Worker;
import app.stats.RepositoryBinderSource;
import dagger.internal.Preconditions;
import app.counter.SurveyDataHolder;
import app.coroutine.flow.UserDataSource2;
import app.events6.EventBus;
import app.reels5.TooltipStateReader;
import app.facebook.auth.UserStateHolder;
import appconfig.AppConfigRepository;
import com.landetia.android.app.AppCore;

public final class ProviderSwitch implements Provider {

    public final AppComponent2 container;
    public final ProviderHolder module;
    public final int providerId;

    public ProviderSwitch(AppComponent2 container, ProviderHolder module, int providerId) {
        this.container = container;
        this.module = module;
        this.providerId = providerId;
    }

    // The id selects which binding this provider creates.
    @Override
    public final Object get() {
        AppComponent2 c = container;
        switch (providerId) {
            case 0:
                return ServiceModule.createTaskScheduler();
            case 1:
                AppCore appCore = c.module.appCore;
                // checkNotNull throws NullPointerException if the container's appCore is null, so
                // the session manager is never built without it.
                Preconditions.checkNotNull(appCore);
                return ServiceFactory.createSessionManager(appCore, (RepositoryBinderSource) c.repositoryBinderSource.get());
            case 2:
                // Asking the holder's providers here builds ids 4, 5, 6 and 1 first if they have
                // not run yet. Each result must be a Worker, or the cast throws
                // ClassCastException. ImmutableSet.copyOf keeps the order repository, manager,
                // gateway, appCore and drops any element equal to an earlier one.
                return ServiceFactory.createServiceRouter(
                        (RequestSource) module.sharedServiceProvider.get(),
                        ImmutableSet.copyOf(new Worker[]{
                                (Worker) module.repositoryProvider.get(),
                                (Worker) module.managerProvider.get(),
                                (Worker) module.gatewayProvider.get(),
                                (Worker) module.appCoreProvider.get()
                        }));
            case 3:
                return ServiceFactory.createDefaultCache();
            case 4:
                return AppProviders.provideDeeplinkHandler((UserStateHolder) c.deepLinkSource.get(), (Analytics) c.analyticsEventHandler.get(), (AppConfigRepository) c.appConfigRepository.get());
            case 5:
                // This is the one case here that calls c.createNetworkManager() rather than a
                // provider.
                return AppProviders.provideUserSession((UserDataRepository) c.userRepository.get(), (StepSource) c.facebookAuthStep.get(), (DeviceInfoProvider) c.deviceInfoProvider.get(), (UserInfoSource) c.userInfoSource.get(), (SubscriptionsManager) c.subscriptionManager.get(), c.createNetworkManager(), (UserManager) c.userManager.get(), (Analytics) c.analyticsEventHandler.get());
            case 6:
                // Takes two EventBus instances, eventBus then secondaryEventBus, in that parameter
                // order.
                return AppProviders.provideAppStartupCoordinator((AppConfigRepository) c.appConfigRepository.get(), (TooltipStateReader) c.tooltipStateReader.get(), (UserInfoSource) c.userInfoSource.get(), (DeviceInfoProvider) c.deviceInfoProvider.get(), (UserDataSource2) c.userDataSource2.get(), (SurveyDataHolder) c.surveyDataHolder.get(), (EventBus) c.eventBus.get(), (EventBus) c.secondaryEventBus.get());
            default:
                // An id outside 0 to 6 throws AssertionError with the id as its message.
                throw new AssertionError(providerId);
        }
    }
}
