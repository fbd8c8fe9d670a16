package app.testing

import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.api.ApiHandle
import app.api.ItemLoader
import app.editor5.EditorViewModel2
import app.egl.TemplateLoader
import app.events6.EventBus
import appconfig.AppConfigRepository
import app.exitdialog.ContextTag
import app.exitdialog.RenderOptions
import app.frames.ImageDownloader
import app.media11.ResourceHolder
import app.templates.TemplateRepository
import app.ui.factory.SceneControllerFactory
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.AppComponent2
import app.di2.InsetState
import app.di2.ProviderHolder
import app.di2.ViewModelComponentFactory
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlin.reflect.KClass
import org.robolectric.Robolectric

/** The application's graph, as the retained component finds it: the application's entry point. */
fun appGraph(): AppComponent2 =
    EntryPoints.get(ApplicationProvider.getApplicationContext<Application>(), InsetState::class.java) as AppComponent2

/**
 * A screen's view model as MainActivity's factory makes it: the activity component's known keys
 * and the view-model component over the graph and a retained component. [args] are the route's
 * arguments, which the view model reads from its saved state.
 */
fun <T : ViewModel> graphViewModel(graph: AppComponent2, type: KClass<T>, args: Bundle? = null): T {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    val component = AppComponent(graph, ProviderHolder(graph))
    val factory = HiltViewModelFactory(
        component.buildKnownClassNames(),
        activity.defaultViewModelProviderFactory,
        ViewModelComponentFactory(component.container, component.module),
    )
    val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply { if (args != null) set(DEFAULT_ARGS_KEY, args) }
    return ViewModelProvider.create(activity.viewModelStore, factory, extras)[type]
}

/** The story editor's view model with the test's own analytics, templates and saved stories, the rest the graph's. */
fun editorViewModel(handle: SavedStateHandle, analytics: Analytics, templates: TemplateRepository, saved: ResourceHolder): EditorViewModel2 =
    appGraph().run {
        @Suppress("UNCHECKED_CAST")
        EditorViewModel2(handle, analytics, templates, saved, apiHandle.get() as ApiHandle, itemLoader.get() as ItemLoader, imageDownloader.get() as ImageDownloader,
            stateFunction.get() as (ContextTag) -> RenderOptions, sceneControllerFactory.get() as SceneControllerFactory, templateLoader.get() as TemplateLoader,
            appConfigRepository2.get() as AppConfigRepository, eventBus.get() as EventBus)
    }
