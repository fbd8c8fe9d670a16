package app.di

import app.appconfig.AppConfigRepository
import app.assetfiles.AssetFileHelper
import app.config.usecase.AppConfigFlagsUseCase
import app.config.usecase.AppConfigUseCase
import app.platform.PlatformServices
import app.processing.EntityProcessor
import app.system.SystemServices
import app.text.registry.ProcessorRegistry
import app.text.usecase.ProcessTextUseCase
import app.text.usecase.RegistryLookupUseCase
import app.appconfig.ContextAppConfigDataSource
import app.assets.bundled.BundledAssetsRegistryFactory
import app.connectivity.ConnectionManager
import app.download2.AssetDownloader
import app.files.DataStoreRepository
import app.files.FileInfoProvider
import app.obsalin.AssetSourceFactory
import app.obsalin.sync.ObsaLinSync
import android.content.Context
import app.assets3.AssetRootSourceFactory
import app.injection.MultiRoleWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import java.util.Optional
import com.landetia.android.app.AppCore

/**
 * ServiceModule's provider functions that no binding of the graph calls (another version's module:
 * the platform and system services, the asset file helper, the app-config and text use cases), and
 * those that only bindings no one reads call (DependencyFactoryRoles: the remote-asset sync of index
 * 61, its bundled registry factory of 68, the app-config store of 115), moved here with their lines
 * kept; this file stays on the left-out list, as the classes they build are written nowhere.
 * The last (DependencyFactory's 65) builds a class that stands on the left-out list
 * (AssetRootSourceFactory): it goes back to ServiceModule when that comes in.
 */
abstract class ServiceModuleRoles {

    companion object {

        @JvmStatic
        fun providePlatformServices(context: AppCore): PlatformServices {
            return PlatformServices(context)
        }

        @JvmStatic
        fun provideRegistryLookupUseCase(registry: ProcessorRegistry): RegistryLookupUseCase {
            return RegistryLookupUseCase(registry)
        }

        @JvmStatic
        fun provideAssetFileHelper(): AssetFileHelper {
            return AssetFileHelper()
        }

        @JvmStatic
        fun provideAppConfigUseCase(appConfigRepository: AppConfigRepository): AppConfigUseCase {
            return AppConfigUseCase(appConfigRepository)
        }

        @JvmStatic
        fun provideProcessTextUseCase(processor: EntityProcessor, registry: ProcessorRegistry): ProcessTextUseCase {
            return ProcessTextUseCase(processor, registry)
        }

        @JvmStatic
        fun provideAppConfigFlagsUseCase(appConfigRepository: AppConfigRepository): AppConfigFlagsUseCase {
            return AppConfigFlagsUseCase(appConfigRepository)
        }

        @JvmStatic
        fun provideSystemServices(context: AppCore): SystemServices {
            return SystemServices(context)
        }

        @JvmStatic
        fun createAppConfigStore(context: AppCore): ContextAppConfigDataSource {
            return ContextAppConfigDataSource(context)
        }

        @JvmStatic
        fun createAssetDownloader(
            storage: DataStoreRepository,
            downloader: AssetDownloader,
            connectionManager: ConnectionManager,
            fileInfoProvider: FileInfoProvider,
            assetsRegistryFactory: Optional<AssetSourceFactory>,
            defaultAssetsRegistryFactory: AssetSourceFactory
        ): ObsaLinSync {
            // An empty Optional yields null here, which selects the default factory. A present
            // factory always takes precedence.
            val registryFactory = assetsRegistryFactory.orElse(null) ?: defaultAssetsRegistryFactory
            return ObsaLinSync(storage, downloader, connectionManager, fileInfoProvider, registryFactory)
        }

        @JvmStatic
        fun createAssetsRegistryFactory(context: AppCore): BundledAssetsRegistryFactory {
            return BundledAssetsRegistryFactory(context)
        }

        /**
         * The default asset source factory (graph index 65): the asset sync's fallback registry and
         * the template registry's default, which lists and opens assets by their root name.
         */
        @JvmStatic
        fun createMetricsTracker(): AssetSourceFactory = AssetRootSourceFactory()
    }
}
