/*
 * Lazily creates and caches an injection component for an activity, in one of two modes set by
 * kind. A kind 0 manager, built from MainActivity, wraps a kind 1 manager as its provider.
 * Building its AppComponent first checks that the application is a Hilt generated component
 * manager. It then reads a ProviderHolder entry point from that inner manager. A kind 1 manager
 * gets its ProviderHolder from a RetainedComponentViewModel in the activity's view model store, so
 * the holder survives as long as that store. Both modes share the double-checked lock on
 * component.
 */
package app.injection

import android.app.Application
import androidx.activity.ComponentActivity as ComponentActivityImpl
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.internal.GeneratedComponentManager
import app.di2.AppComponent
import app.di2.ProviderHolder
import dagger.hilt.EntryPoints
import com.landetia.android.app.presentation.MainActivity

class ActivityComponentManager private constructor(
    @JvmField val kind: Int,
    @JvmField val host: ComponentActivityImpl,
    @JvmField val provider: Any,
) : GeneratedComponentManager<Any> {
    /**
     * Volatile so that the unlocked null check sees a component written under the lock by another
     * thread.
     */
    @Volatile
    @JvmField
    var component: Any? = null

    @JvmField
    val lock = Any()

    constructor(activity: MainActivity) : this(
        kind = 0,
        host = activity,
        provider = ActivityComponentManager(activity as ComponentActivityImpl),
    )

    constructor(host: ComponentActivityImpl) : this(
        kind = 1,
        host = host,
        provider = host,
    )

    // Kind 0 builds the activity component, kind 1 resolves the retained holder through a view model.
    override fun generatedComponent(): Any =
        if (kind == 0) {
            if (component == null) {
                synchronized(lock) {
                    // Second check stops two threads that both passed the first check from
                    // building the component twice.
                    if (component == null) {
                        component = createComponent()
                    }
                }
            }
            component as AppComponent
        } else {
            if (component == null) {
                synchronized(lock) {
                    if (component == null) {
                        val owner = host
                        // For kind 1 the provider is the host activity itself, so the factory
                        // receives the same activity.
                        val factory = RetainedComponentFactory(provider as ComponentActivityImpl)
                        val store = owner.viewModelStore
                        val defaultCreationExtras = owner.defaultViewModelCreationExtras
                        val viewModelProvider = ViewModelProvider.create(store, factory, defaultCreationExtras)
                        component = viewModelProvider.get(RetainedComponentViewModel::class).holder
                    }
                }
            }
            component as ProviderHolder
        }

    fun createComponent(): AppComponent {
        val context = host as MainActivity
        // Fails early, and the message tells a plain Application (name missing from the manifest)
        // apart from some other class.
        if (context.application !is GeneratedComponentManager<*>) {
            throw IllegalStateException(
                "Hilt Activity must be attached to an @HiltAndroidApp Application. " +
                    if (Application::class.java == context.application.javaClass) {
                        "Did you forget to specify your Application's class name in your " +
                            "manifest's <application />'s android:name attribute?"
                    } else {
                        "Found: " + context.application.javaClass
                    },
            )
        }
        // EntryPoints.get asks the inner kind 1 manager for its generated component, which
        // resolves the view-model-backed holder.
        val holder = EntryPoints.get(provider as ActivityComponentManager, ProviderHolder::class.java)
        val retained = holder.self
        return AppComponent(holder.container, retained)
    }
}
