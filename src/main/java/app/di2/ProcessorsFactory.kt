package app.di2

import D7.X_2
import dagger.internal.Provider as c_2
import app.result.LauncherRegistrar
import app.result.ResultLauncherBridge

/**
 * Each provider result is cast to ResultLauncherBridge, so a provider of any other type fails with
 * ClassCastException here, when get() runs, not at construction.
 */
class ProcessorsFactory(@JvmField val component: AppComponent) : c_2<Any> {

    override fun get(): Any {
        val container = component.container
        // Provider80 goes last, after 91, so argument order does not follow field numbers; X_2.B
        // receives them in exactly this order.
        return LauncherRegistrar(
            X_2.B(
                container.provider77.get() as ResultLauncherBridge,
                container.provider78.get() as ResultLauncherBridge,
                container.provider87.get() as ResultLauncherBridge,
                container.provider88.get() as ResultLauncherBridge,
                container.provider89.get() as ResultLauncherBridge,
                container.provider90.get() as ResultLauncherBridge,
                container.provider91.get() as ResultLauncherBridge,
                container.provider80.get() as ResultLauncherBridge
            )
        )
    }
}
