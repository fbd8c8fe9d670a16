package app.coroutines

import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob

/**
 * The application component's coroutine bindings (DependencyFactory's indices 4 to 7): the shared
 * dispatchers, the application scope on the main dispatcher, and a lazy view of a provider.
 */
object CoroutineModule {
    /** Index 4: the dispatcher for CPU work, which the graph reads as its background dispatcher. */
    @JvmStatic
    fun provideDefaultScope(): CoroutineDispatcher = Dispatchers.Default

    /** Index 5: the dispatcher for blocking I/O. */
    @JvmStatic
    fun provideIoScope(): CoroutineDispatcher = Dispatchers.IO

    /** Index 6: the application scope; a failing child does not cancel the others. */
    @JvmStatic
    fun provideMainScope(main: MainCoroutineDispatcher): CoroutineScope = CoroutineScope(SupervisorJob() + main)

    /** Index 7: the main-thread dispatcher. */
    @JvmStatic
    fun provideSchedulers(): MainCoroutineDispatcher = Dispatchers.Main

    /** Builds the provider's value on the first get() and keeps it. */
    @JvmStatic
    fun <T : Any> lazyOf(provider: Provider<T>): Lazy<T> =
        // Seen as javax's Provider, so that only one of DoubleCheck's two lazy overloads applies.
        DoubleCheck.lazy(provider as javax.inject.Provider<T>)
}
