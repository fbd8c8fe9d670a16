/*
 * Supplies a LauncherRegistrar built from eight result launchers held on the component's
 * container, each cast to ResultLauncherBridge. The launchers are read from the container on every
 * get(), so the registrar holds whatever those providers return at that moment.
 */
package app.di2

import dagger.internal.Provider as c_2
import app.result.LauncherRegistrar
import app.result.ResultLauncherBridge
import com.google.common.collect.ImmutableSet

/**
 * Implements Dagger's internal Provider with no caching: each get() returns a new
 * LauncherRegistrar.
 */
class ProcessorsFactory(@JvmField val component: AppComponent) : c_2<Any> {

    override fun get(): Any {
        // Guava's ImmutableSet.of keeps first-seen order and drops duplicates, so if two providers
        // return the same launcher the set holds fewer than eight. A value that is not a
        // ResultLauncherBridge throws ClassCastException before the set is built.
        val container = component.container
        // Provider80 goes last, after 91, so argument order does not follow field numbers; ImmutableSet.of
        // receives them in exactly this order.
        return LauncherRegistrar(
            ImmutableSet.of(
                container.startForResultLauncher.get() as ResultLauncherBridge,
                container.startIntentSenderLauncher.get() as ResultLauncherBridge,
                container.takePictureLauncher.get() as ResultLauncherBridge,
                container.captureVideoLauncher.get() as ResultLauncherBridge,
                container.requestPermissionLauncher.get() as ResultLauncherBridge,
                container.permissionLauncher.get() as ResultLauncherBridge,
                container.mediaLauncher.get() as ResultLauncherBridge,
                container.facebookAuthLauncher.get() as ResultLauncherBridge
            )
        )
    }
}
