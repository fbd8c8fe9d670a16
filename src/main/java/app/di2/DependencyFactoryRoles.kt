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
 * DependencyFactory's bindings whose providers no file reads (AppComponent2's provider13, provider69, provider117,
 * and exportContext) and the start-up tasks of 11 whose classes do not compile yet (the sync4 launchers, the
 * appsflyer jobs). Left out: no file defines what they build; DependencyFactory throws AssertionError for these.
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
