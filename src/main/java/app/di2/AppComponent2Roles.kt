package app.di2

import app.egl.TemplateLoader
import app.factory.ServiceFactory
import app.reels4.ReelPlayerFactory
import app.audio.staticframes.FixedDurationPlayerFactory
import app.startup.AppComponents
import dagger.internal.Preconditions

// Left out of the build: AppComponent2's createSyncManager, moved here verbatim; it goes back when
// app.reels4.ReelPlayerFactory and app.audio.staticframes.FixedDurationPlayerFactory come in (with
// ServiceFactoryRoles' createTextFixedPlayerFactory). Its readers (DependencyFactory index 11,
// FeatureFactory's view models 13 and 18) wait in the Roles files too.
class AppComponent2 {
    /**
     * Three providers feed this factory: templateLoader must yield a TemplateLoader, appComponents
     * AppComponents and fixedDurationPlayerFactory FixedDurationPlayerFactory, or the matching cast throws.
     */
    fun createSyncManager(): ReelPlayerFactory {
        val core = module.appCore
        Preconditions.checkNotNullFromProvides(core)
        val syncProcessor = templateLoader.get() as TemplateLoader
        val appComponent = appComponents.get() as AppComponents
        val pager = fixedDurationPlayerFactory.get() as FixedDurationPlayerFactory
        // Arguments go in a different order from the lookups above: components, core, player
        // factory, then loader.
        return ServiceFactory.createTextFixedPlayerFactory(appComponent, core, pager, syncProcessor)
    }
}
