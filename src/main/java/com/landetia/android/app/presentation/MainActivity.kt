/*
 * Hosts the app's Compose UI behind a splash screen and wires dependency injection by hand.
 * onCreate installs the splash, then runs setupViewModel, which performs super.onCreate and
 * fetches a handler from a retained view model, starts a background coroutine, draws edge to edge,
 * sets the Compose content, adds the splash keep condition and finally attaches every processor.
 * The injector listener registered in init fires during super.onCreate, which must fill the
 * lateinit processors before onCreate reads them at its end. The activity component manager is
 * created lazily with double-checked locking on componentLock.
 */
package com.landetia.android.app.presentation

import androidx.activity.ComponentActivity as ComponentActivityImpl
import app.analytics.events2.Analytics
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.injection.RetainedComponentFactory
import app.injection.RetainedComponentViewModel
import dagger.hilt.internal.GeneratedComponentManager
import app.injection.ActivityComponentManager
import app.injection.MultiRoleWrapper
import app.di2.AppComponent
import dagger.hilt.EntryPoints
import app.di2.ViewModelComponentFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.service.ContentLambda2
import app.service.MainActivityInjector
import app.service.ShowHideToggleCoroutine
import app.service.SplashExitListener
import com.google.common.collect.ImmutableSet as IntentSourceSet
import splashstate.SplashVisibility
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView as Background
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import viewmodels.FactoriesEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory as InjectingViewModelFactory
import java.util.Objects

class MainActivity : ComponentActivityImpl(), GeneratedComponentManager<Any> {
    companion object {
        const val defaultState: Int = 0
    }

    /**
     * Set from the retained view model in setupViewModel and cleared in onDestroy.
     */
    var lifecycleHandler: MultiRoleWrapper? = null

    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    @Volatile
    var activityComponent: ActivityComponentManager? = null

    /**
     * Lateinit, so reading it before injection throws UninitializedPropertyAccessException.
     */
    lateinit var processors: IntentSourceSet<app.activity.ActivityAware>

    lateinit var navigator: Analytics

    @JvmField
    var retainedHandler: MultiRoleWrapper? = null

    val componentLock = Any()

    @JvmField
    var injected: Boolean = false

    @JvmField
    val showingState = MutableStateFlow(SplashVisibility.Showing)

    init {
        // Registered in the constructor so the injector is in place before super.onCreate
        // dispatches context availability.
        addOnContextAvailableListener(MainActivityInjector(this))
    }

    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    /**
     * Rebuilt on every read, wrapping ComponentActivity's default factory in an injecting factory;
     * requireNonNull throws if the default factory is null.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val factory = super.defaultViewModelProviderFactory
        // The entry point is cast to AppComponent, so a different component type fails with
        // ClassCastException.
        val component = EntryPoints.get(this, FactoriesEntryPoint::class.java) as AppComponent
        val knownClassNames = component.buildKnownClassNames()
        val componentBuilder = ViewModelComponentFactory(component.container, component.module)
        return InjectingViewModelFactory(knownClassNames, Objects.requireNonNull(factory), componentBuilder)
    }

    /**
     * The outer check skips locking once the manager exists; the inner check under componentLock
     * stops two racing threads from both creating one.
     */
    fun getComponentManager(): ActivityComponentManager =
        if (activityComponent == null) {
            synchronized(componentLock) {
                if (activityComponent == null) {
                    activityComponent = ActivityComponentManager(this)
                }
            }
            activityComponent!!
        } else
            activityComponent!!

    override fun onCreate(bundle: Bundle?) {
        // The splash is installed before setupViewModel, which is where super.onCreate runs.
        // installSplashScreen picks the API 31 splash or the older one and installs it.
        val installer = installSplashScreen()
        installer.setOnExitAnimationListener(SplashExitListener(this))

        setupViewModel(bundle)

        // The coroutine runs on Dispatchers.Default inside lifecycleScope, so it is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Default, block = ShowHideToggleCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

        // Turns off system window fitting on both API paths (WindowCompat picks the one for this
        // API level), so content draws edge to edge.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val content = b0.c_2(true, -307892004, ContentLambda2(this, 1))
        // Reuses the compose view already attached to the content root, if there is one.
        val existing = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? Background
        // Passing null as the parent context lets the view use the window's default recomposer.
        if (existing != null) {
            existing.setParentCompositionContext(null)
            existing.setContent { content.invoke(currentComposer, 0) }
        } else {
            val view = Background(this)
            view.setParentCompositionContext(null)
            view.setContent { content.invoke(currentComposer, 0) }
            val decorView = window.decorView
            // ComposeView needs lifecycle, view model store and saved state owners on the view
            // tree; each is set only when none exists, so an owner already present is kept, and
            // all are set before setContentView attaches the view.
            if (decorView.findViewTreeLifecycleOwner() == null) {
                decorView.setViewTreeLifecycleOwner(this)
            }
            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                decorView.setViewTreeViewModelStoreOwner(this)
            }
            if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                decorView.setViewTreeSavedStateRegistryOwner(this)
            }
            setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        // Added after the content is set; the splash stays on screen while this condition holds.
        installer.setKeepOnScreenCondition(SplashExitListener(this))

        // Each injected ActivityAware processor is attached only after the UI is in place.
        processors.forEach { currentHash -> currentHash.attach(this) }
    }

    override fun onDestroy() {
        // super.onDestroy runs before the handler is cleared.
        super.onDestroy()
        // Stays null when the application is not a GeneratedComponentManager, so the safe call skips clearing.
        lifecycleHandler?.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the newest intent rather
        // than the launching one.
        setIntent(intent)
    }

    fun setupViewModel(savedInstanceState: Bundle?) {
        // This super call dispatches context-available listeners, so the injector runs here.
        super.onCreate(savedInstanceState)
        // Without a GeneratedComponentManager application no handler is obtained and lifecycleHandler stays null.
        if (application is GeneratedComponentManager<*>) {
            // The handler lives in a retained view model; refresh its extras once it is no longer valid.
            val retainedManager = getComponentManager().provider as ActivityComponentManager
            val owner = retainedManager.host
            val context = retainedManager.provider as ComponentActivityImpl
            val factory = RetainedComponentFactory(context)
            val store = owner.viewModelStore
            // Falls back to CreationExtras.Empty when the owner supplies no default extras.
            val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            // The provider returns the same RetainedComponentViewModel from this store across
            // configuration changes, so the handler outlives activity recreation.
            val provider = ViewModelProvider.create(store, factory, extras)
            val handler = provider.get(RetainedComponentViewModel::class).handler
            lifecycleHandler = handler
            if (handler.isReleased()) {
                handler.setSession(defaultViewModelCreationExtras)
            }
        }
    }
}
