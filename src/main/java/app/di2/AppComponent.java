/*
 * Gives Hilt the activity-level pieces it needs for view models: a map of view-model class names,
 * each marked TRUE, and a builder for the view-model component. Both come from the AppComponent2
 * container and the ProviderHolder passed to the constructor, and every builder made here shares
 * those two objects. The map is rebuilt on each call from a fixed list whose order mirrors
 * FeatureFactory's ids. The constructor also sets up a memoizing provider over ProcessorsFactory.
 */
package app.di2;

import com.google.common.collect.ImmutableMap;
import dagger.internal.LazyClassKeyMap;
import app.inject.component.ComponentLifecycle;
import app.inject.component.ComponentScope;
import app.inject.injector.Injector;
import dagger.internal.DoubleCheck;
import java.util.Map;
import dagger.internal.Provider;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import app.service.ServiceComponent;
import viewmodels.FactoriesEntryPoint;

public final class AppComponent implements ServiceComponent, ComponentScope, ComponentLifecycle, Injector, FactoriesEntryPoint {

    public final AppComponent2 container;
    public final ProviderHolder module;

    /**
     * A DoubleCheck wrapper around a ProcessorsFactory that points back at this component. Its
     * first get() creates the value, and later calls return that same instance.
     */
    public final Provider knownClassNamesProvider;

    public AppComponent(AppComponent2 container, ProviderHolder module) {
        this.container = container;
        this.module = module;
        this.knownClassNamesProvider = DoubleCheck.provider(new ProcessorsFactory(this));
    }

    // Hilt's view-model factory of a navigation destination asks the activity component for these two.
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // Nothing is cached, so each call builds a new map of 30 entries.
        return buildKnownClassNames();
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call returns a new builder; only the container and module are shared between them.
        return new ViewModelComponentFactory(container, module);
    }

    // Keys are the class names of the types that FeatureFactory creates.
    public final Map<Class<?>, Boolean> buildKnownClassNames() {
        // The expected size equals the 30 entries below. They follow FeatureFactory ids 0 to 29 in
        // order, so a new id needs a new key and a larger size. A key is the view model's class
        // name.
        ImmutableMap.Builder<String, Boolean> m = ImmutableMap.builderWithExpectedSize(30);
        m.put("app.onboarding.analyzing2.AnalyzingViewModel", Boolean.TRUE);
        m.put("app.email.CheckEmailViewModel", Boolean.TRUE);
        m.put("app.login.ChooseLoginViewModel", Boolean.TRUE);
        m.put("app.navigation3.DashboardViewModel", Boolean.TRUE);
        m.put("app.flows.SplitTestViewModel", Boolean.TRUE);
        m.put("app.editor5.EditorViewModel2", Boolean.TRUE);
        m.put("app.login.viewmodel.EmailLoginViewModel", Boolean.TRUE);
        m.put("app.export.ExportViewModel", Boolean.TRUE);
        m.put("app.ui.ReelsViewModel", Boolean.TRUE);
        m.put("app.service.ServiceViewModel", Boolean.TRUE);
        m.put("app.subscription.SubscriptionViewModel", Boolean.TRUE);
        m.put("app.gallery.GalleryViewModel", Boolean.TRUE);
        m.put("app.feed.paging.MusicViewModel", Boolean.TRUE);
        m.put("app.flow6.ProjectsViewModel", Boolean.TRUE);
        m.put("app.billing.SubscriptionsViewModel", Boolean.TRUE);
        m.put("app.processing.PromotionViewModel", Boolean.TRUE);
        m.put("app.paywall.PremiumPopUpViewModel", Boolean.TRUE);
        m.put("app.dradelix.DradeLixViewModel", Boolean.TRUE);
        m.put("app.reel.ReelViewModel", Boolean.TRUE);
        m.put("app.onboarding.analyzing.ReelTemplatesViewModel", Boolean.TRUE);
        m.put("reels.ReelEditorViewModel", Boolean.TRUE);
        m.put("app.editor.action2.RemoveBgEditorViewModel", Boolean.TRUE);
        m.put("paywall.ui.RemoveBackgroundIntroViewModel", Boolean.TRUE);
        m.put("app.settings.ProfileViewModel", Boolean.TRUE);
        m.put("app.config2.AppConfigViewModel", Boolean.TRUE);
        m.put("app.stickers.StickersPickerViewModel", Boolean.TRUE);
        m.put("com.landetia.android.app.presentation.screens.debug.subs.SubsDemoViewModel", Boolean.TRUE);
        m.put("app.signin.flow.SubscriptionManagementViewModel", Boolean.TRUE);
        m.put("survey.screen.SurveyViewModel", Boolean.TRUE);
        m.put("app.playback.TrimViewModel", Boolean.TRUE);
        // ImmutableMap.Builder.build() throws IllegalArgumentException if a name was put twice, so
        // every entry must stay unique. LazyClassKeyMap.of then lets the string-keyed result be
        // read with Class keys, matched by the class's name.
        return LazyClassKeyMap.of(m.build());
    }
}
