package app.di2

import app.di.ServiceModuleRoles
import app.export6.ExportContext
import app.factory.ServiceFactory
import app.obsalin.AssetSourceFactory
import dagger.internal.Provider
import app.analytics.appsflyer.StoryTemplatesPreviewInitializer
import analytics.AnalyticsEventFlow
import app.processing.EntityProcessor
import app.coroutine4.DeviceInfoTask
import app.data.CachedRepository
import app.download.MediaDataSource
import app.egl.TemplateLoader
import export.ExportMarker
import app.export4.DefaultExportManager
import app.flow9.MediaResolver
import app.initialization.Suspendable
import app.initialization.TaskFactory
import app.itemsource.ReelTemplateRepository
import app.media11.ResourceHolder
import app.sync4.LaunchScopeTask
import app.sync4.PendingIdsLauncher
import app.sync4.SessionStarter
import app.reels3.ReelsPreviewTask
import app.startup.AppComponents
import app.tracks.LibraryRepository
import app.tracks.TrackRepository
import app.di.ServiceModule
import app.coroutines.CoroutineModule
import app.sync4.AppProviders
import com.google.common.collect.ImmutableSet as IntentSourceSet
import app.assets4.DeviceInfoProvider
import app.analytics.events2.Analytics
import app.cutout.cache.CutoutCacheRepository
import app.reels6.StorageRouter
import app.imagecache.ImageCacheFiles
import app.export6.ExportFileCreator
import app.flow12.ReelTemplateSource
import app.reels5.TooltipStateReader
import app.network.NetworkStateHolder
import app.backend.UserInfoSource
import app.subscriptions.DisconnectedAction
import app.subscriptions2.SubscriptionsManager as SubscriptionManager
import appconfig.AppConfigRepository
import app.lookup.TaskRepository
import cursor.LibraryScanner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * DependencyFactory's bindings whose providers no file reads (AppComponent2's provider13,
 * provider69, provider117, and exportContext, which the first commit's remote-asset sync, 61, passed
 * as a file-info source that the sync does not read), moved here with their lines kept. What they
 * build is written nowhere (ServiceFactory.createDeviceInfoProvider, ExportContext,
 * BundledAssetsRegistryFactory, ContextAppConfigDataSource), so this file stays on the left-out list;
 * DependencyFactory throws AssertionError for these indices, which nothing asks it for.
 *
 * Also here, verbatim, the bindings whose classes do not compile yet (the start's splash, onboarding
 * and dashboard build none of them): 11 the start-up
 * tasks whose classes do not compile yet (the sync4 launchers, the appsflyer jobs;
 * DependencyFactory builds the set of the others). Each goes back to DependencyFactory as its class comes in.
 */
class DependencyFactoryRoles(
    val component: AppComponent2,
    val index: Int,
) : Provider<Any> {

    override fun get(): Any {
        return when (index) {
            12 -> ServiceFactory.createDeviceInfoProvider(component.module.appCore)
            63 -> ExportContext(component.module.appCore)
            68 -> ServiceModuleRoles.createAssetsRegistryFactory(component.module.appCore)
            115 -> ServiceModuleRoles.createAppConfigStore(component.module.appCore)
            // The start-up tasks whose classes do not compile yet; the others are DependencyFactory's 11.
            11 -> IntentSourceSet.of(
                AppProviders.provideUserSavedTemplates(component.module.appCore, component.appConfigRepository.get() as AppConfigRepository, component.createStorageManager()),
            )
            else -> throw AssertionError(index)
        }
    }
}
