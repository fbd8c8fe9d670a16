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

// Left out of the build: the retained component's service whose class does not compile yet, moved
// here verbatim (ProviderSwitch.java throws AssertionError for this id): 6 the survey dialog service
// (app/authflow/SurveyDialogService), a Worker of id 2's service router.
public final class ProviderSwitch implements Provider {
    public final AppComponent2 container;
    public final ProviderHolder module;
    public final int providerId;

    @Override
    public final Object get() {
        AppComponent2 c = container;
        switch (providerId) {
            case 6:
                return AppProviders.provideAppStartupCoordinator((AppConfigRepository) c.appConfigRepository.get(), (TooltipStateReader) c.tooltipStateReader.get(), (UserInfoSource) c.userInfoSource.get(), (DeviceInfoProvider) c.deviceInfoProvider.get(), (UserDataSource2) c.userDataSource2.get(), (SurveyDataHolder) c.surveyDataHolder.get(), (EventBus) c.eventBus.get(), (EventBus) c.secondaryEventBus.get());
            default:
                throw new AssertionError(providerId);
        }
    }
}
