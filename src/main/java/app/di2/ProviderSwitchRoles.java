package app.di2;

import app.counter.SurveyDataHolder;
import app.coroutine.flow.UserDataSource2;
import app.events6.EventBus;
import app.reels5.TooltipStateReader;
import app.facebook.auth.UserStateHolder;
import appconfig.AppConfigRepository;
import app.analytics.events2.Analytics;
import app.assets4.DeviceInfoProvider;
import app.backend.UserInfoSource;
import app.factory.ServiceFactory;
import app.sync4.AppProviders;
import dagger.internal.Provider;

// Left out of the build: the retained component's services whose classes do not compile yet, moved
// here verbatim (ProviderSwitch.java throws AssertionError for these ids): 4 the deep-link sign-in
// service (app/authflow/DeeplinkAuthHandler) and 6 the survey dialog service
// (app/authflow/SurveyDialogService), both Workers of id 2's service router.
public final class ProviderSwitch implements Provider {
    public final AppComponent2 container;
    public final ProviderHolder module;
    public final int providerId;

    @Override
    public final Object get() {
        AppComponent2 c = container;
        switch (providerId) {
            case 4:
                return AppProviders.provideDeeplinkHandler((UserStateHolder) c.deepLinkSource.get(), (Analytics) c.analyticsEventHandler.get(), (AppConfigRepository) c.appConfigRepository.get());
            case 6:
                return AppProviders.provideAppStartupCoordinator((AppConfigRepository) c.appConfigRepository.get(), (TooltipStateReader) c.tooltipStateReader.get(), (UserInfoSource) c.userInfoSource.get(), (DeviceInfoProvider) c.deviceInfoProvider.get(), (UserDataSource2) c.userDataSource2.get(), (SurveyDataHolder) c.surveyDataHolder.get(), (EventBus) c.eventBus.get(), (EventBus) c.secondaryEventBus.get());
            default:
                throw new AssertionError(providerId);
        }
    }
}
