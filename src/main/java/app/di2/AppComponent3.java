/*
 * Builds one view-model scope on top of a shared graph and exposes its factories to Hilt. The
 * constructor makes one FeatureFactory per index and passes itself to each, so a factory can reach
 * this component's public fields. getHiltViewModelMap pairs each factory with one view-model class
 * name. createStoryRepository is a standalone static builder that draws its inputs from the
 * component's graph.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import app.context.ContextChecker;
import app.media10.MediaListCache;
import app.music.GetMusicResources;
import dagger.internal.Preconditions;

import com.landetia.android.app.AppCore;

import java.util.Map;
import javax.inject.Provider;

/**
 * Holds thirty FeatureFactory providers. They share one graph and context and differ only in the
 * integer passed last, 0 through 29. A generated component to Hilt's EntryPoints, which
 * HiltViewModelFactory takes its view-model map from.
 */
public final class AppComponent3 implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
   /**
    * SavedStateHandle given by the caller for this scope, kept in a public final field so holders
    * of this component can reach it.
    */
   public final SavedStateHandle owner;
   /**
    * Shared graph; createStoryRepository reads the AppCore at graph.module.appCore and the
    * graph.contextChecker provider.
    */
   public final AppComponent2 graph;
   /**
    * Each factory's index equals its field suffix, and getHiltViewModelMap maps exactly one class
    * name to each of the thirty.
    */
   public final FeatureFactory provider0;
   public final FeatureFactory provider1;
   public final FeatureFactory provider2;
   public final FeatureFactory provider3;
   public final FeatureFactory provider4;
   public final FeatureFactory provider5;
   public final FeatureFactory provider6;
   public final FeatureFactory provider7;
   public final FeatureFactory provider8;
   public final FeatureFactory provider9;
   public final FeatureFactory provider10;
   public final FeatureFactory provider11;
   public final FeatureFactory provider12;
   public final FeatureFactory provider13;
   public final FeatureFactory provider14;
   public final FeatureFactory provider15;
   public final FeatureFactory provider16;
   public final FeatureFactory provider17;
   public final FeatureFactory provider18;
   public final FeatureFactory provider19;
   public final FeatureFactory provider20;
   public final FeatureFactory provider21;
   public final FeatureFactory provider22;
   public final FeatureFactory provider23;
   public final FeatureFactory provider24;
   public final FeatureFactory provider25;
   public final FeatureFactory provider26;
   public final FeatureFactory provider27;
   public final FeatureFactory provider28;
   public final FeatureFactory provider29;

   /**
    * graph and owner are assigned before any factory is built, so they are already set if a
    * factory reads them through this during its own construction; provider fields later in the
    * list are still null at that moment.
    */
   public AppComponent3(AppComponent2 graph, ProviderHolder context, SavedStateHandle owner) {
      this.graph = graph;
      this.owner = owner;
      // For example, provider5 gets index 5 and is the value for "app.editor5.EditorViewModel2" in
      // getHiltViewModelMap.
      this.provider0 = new FeatureFactory(graph, context, this, 0);
      this.provider1 = new FeatureFactory(graph, context, this, 1);
      this.provider2 = new FeatureFactory(graph, context, this, 2);
      this.provider3 = new FeatureFactory(graph, context, this, 3);
      this.provider4 = new FeatureFactory(graph, context, this, 4);
      this.provider5 = new FeatureFactory(graph, context, this, 5);
      this.provider6 = new FeatureFactory(graph, context, this, 6);
      this.provider7 = new FeatureFactory(graph, context, this, 7);
      this.provider8 = new FeatureFactory(graph, context, this, 8);
      this.provider9 = new FeatureFactory(graph, context, this, 9);
      this.provider10 = new FeatureFactory(graph, context, this, 10);
      this.provider11 = new FeatureFactory(graph, context, this, 11);
      this.provider12 = new FeatureFactory(graph, context, this, 12);
      this.provider13 = new FeatureFactory(graph, context, this, 13);
      this.provider14 = new FeatureFactory(graph, context, this, 14);
      this.provider15 = new FeatureFactory(graph, context, this, 15);
      this.provider16 = new FeatureFactory(graph, context, this, 16);
      this.provider17 = new FeatureFactory(graph, context, this, 17);
      this.provider18 = new FeatureFactory(graph, context, this, 18);
      this.provider19 = new FeatureFactory(graph, context, this, 19);
      this.provider20 = new FeatureFactory(graph, context, this, 20);
      this.provider21 = new FeatureFactory(graph, context, this, 21);
      this.provider22 = new FeatureFactory(graph, context, this, 22);
      this.provider23 = new FeatureFactory(graph, context, this, 23);
      this.provider24 = new FeatureFactory(graph, context, this, 24);
      this.provider25 = new FeatureFactory(graph, context, this, 25);
      this.provider26 = new FeatureFactory(graph, context, this, 26);
      this.provider27 = new FeatureFactory(graph, context, this, 27);
      this.provider28 = new FeatureFactory(graph, context, this, 28);
      this.provider29 = new FeatureFactory(graph, context, this, 29);
   }

   /**
    * The view models this component makes, by class name: the keys of
    * AppComponent.buildKnownClassNames in the same order, each with its FeatureFactory.
    */
   @Override
   @SuppressWarnings({"unchecked", "rawtypes"})
   public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // The raw builder lets String names go in although the method returns a Class-keyed map;
      // LazyClassKeyMap.of performs that conversion, and build() throws IllegalArgumentException
      // if any name is put twice.
      ImmutableMap.Builder m = ImmutableMap.builderWithExpectedSize(30);
      // Entries run in index order, provider0 through provider29, one per factory.
      m.put("app.onboarding.analyzing2.AnalyzingViewModel", provider0);
      m.put("app.email.CheckEmailViewModel", provider1);
      m.put("app.login.ChooseLoginViewModel", provider2);
      m.put("app.navigation3.DashboardViewModel", provider3);
      m.put("app.flows.SplitTestViewModel", provider4);
      m.put("app.editor5.EditorViewModel2", provider5);
      m.put("app.login.viewmodel.EmailLoginViewModel", provider6);
      m.put("app.export.ExportViewModel", provider7);
      m.put("app.ui.ReelsViewModel", provider8);
      m.put("app.service.ServiceViewModel", provider9);
      m.put("app.subscription.SubscriptionViewModel", provider10);
      m.put("app.gallery.GalleryViewModel", provider11);
      m.put("app.feed.paging.MusicViewModel", provider12);
      m.put("app.flow6.ProjectsViewModel", provider13);
      m.put("app.billing.SubscriptionsViewModel", provider14);
      m.put("app.processing.PromotionViewModel", provider15);
      m.put("app.paywall.PremiumPopUpViewModel", provider16);
      m.put("app.dradelix.DradeLixViewModel", provider17);
      m.put("app.reel.ReelViewModel", provider18);
      m.put("app.onboarding.analyzing.ReelTemplatesViewModel", provider19);
      m.put("reels.ReelEditorViewModel", provider20);
      m.put("app.editor.action2.RemoveBgEditorViewModel", provider21);
      m.put("paywall.ui.RemoveBackgroundIntroViewModel", provider22);
      m.put("app.settings.ProfileViewModel", provider23);
      m.put("app.config2.AppConfigViewModel", provider24);
      m.put("app.stickers.StickersPickerViewModel", provider25);
      m.put("com.landetia.android.app.presentation.screens.debug.subs.SubsDemoViewModel", provider26);
      m.put("app.signin.flow.SubscriptionManagementViewModel", provider27);
      m.put("survey.screen.SurveyViewModel", provider28);
      m.put("app.playback.TrimViewModel", provider29);
      // LazyClassKeyMap matches a Class key by its name, so the view-model classes need not be
      // loaded just to build this map.
      return LazyClassKeyMap.of(m.build());
   }

   /** None of the view models is assisted. */
   @Override
   public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Always empty, so a lookup for any class finds no assisted factory.
      return ImmutableMap.of();
   }

   /**
    * Each call builds a new MediaListCache over a new GetMusicResources made from the graph's
    * AppCore and ContextChecker; nothing is cached here.
    */
   public static MediaListCache createStoryRepository(AppComponent3 component) {
      AppComponent2 graph = component.graph;
      AppCore core = graph.module.appCore;
      // Throws NullPointerException when the graph holds no AppCore, before the contextChecker
      // provider is queried.
      Preconditions.checkNotNullFromProvides(core);
      // get() is called on every invocation, and its result is cast to ContextChecker.
      ContextChecker contextChecker = (ContextChecker) graph.contextChecker.get();
      GetMusicResources musicResources = new GetMusicResources(core, contextChecker);
      return new MediaListCache(musicResources);
   }
}
