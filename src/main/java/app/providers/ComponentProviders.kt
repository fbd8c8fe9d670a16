package app.providers

import app.di2.AppComponent2
import app.di2.DependencyFactory
import dagger.internal.Provider

/**
 * The component's shared bindings: the object of each index is built once, on the first get, and
 * handed to every later caller.
 */
object ComponentProviders {
    @JvmStatic
    fun provider(component: AppComponent2, index: Int): Provider<Any> = Zj.a_2.a(DependencyFactory(component, index))
}
