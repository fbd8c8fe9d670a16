package app.di2

import app.di.ServiceModuleRoles
import app.download2.AssetDownloader
import app.export6.ExportContext
import app.factory.ServiceFactory
import app.files.DataStoreRepository
import app.obsalin.AssetSourceFactory
import dagger.internal.Provider
import java.util.Optional

/**
 * DependencyFactory's bindings whose providers no file reads (AppComponent2's provider13, provider68,
 * provider69, provider117, and exportContext, which only 61 reads), moved here with their lines
 * kept. What they build is written nowhere (ServiceFactory.createDeviceInfoProvider, the remote-asset
 * sync ObsaLinSync with its ExportContext file-info source, BundledAssetsRegistryFactory,
 * ContextAppConfigDataSource), so this file stays on the left-out list; DependencyFactory throws
 * AssertionError for these indices, which nothing asks it for.
 */
class DependencyFactoryRoles(
    val component: AppComponent2,
    val index: Int,
) : Provider<Any> {

    override fun get(): Any {
        return when (index) {
            12 -> ServiceFactory.createDeviceInfoProvider(component.module.appCore)
            61 -> ServiceModuleRoles.createAssetDownloader(
                component.fileRepository.get() as DataStoreRepository,
                component.assetDownloader.get() as AssetDownloader,
                component.createNetworkManager(),
                component.exportContext.get() as ExportContext,
                Optional.of(component.assetSourceOptional.get() as AssetSourceFactory),
                component.assetSourceFactory.get() as AssetSourceFactory,
            )
            63 -> ExportContext(component.module.appCore)
            68 -> ServiceModuleRoles.createAssetsRegistryFactory(component.module.appCore)
            115 -> ServiceModuleRoles.createAppConfigStore(component.module.appCore)
            else -> throw AssertionError(index)
        }
    }
}
