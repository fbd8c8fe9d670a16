/*
 * Builds the app's services from their dependencies through static factory functions on the
 * companion object, and most of them only pass their arguments to a constructor. The remote-assets
 * chain starts at createRemoteAssetsConfig, whose ProtoKeyMapper createAssetStorage takes.
 * createObsaLinRepository wraps the resulting DataStoreRepository in a MultiRoleWrapper, which is
 * the type createFontRegistry and createObsaLinCache take. Two factories derive coroutine scopes
 * from a caller's scope, one prefers an optional asset source factory over a default, and one
 * wraps Play Core's update manager.
 */
package app.di

import android.content.Context
import app.appconfig.AppConfigDataSource
import app.appconfig.AppConfigRepository
import app.bitmap2.AndroidBitmapImageConverter as BitmapConverter
import app.asset.holder.ObsaLinHolder as RemoteAssetConfigUseCase
import app.connectivity.ConnectionManager
import app.assets3.AssetRootSourceFactory
import app.download2.AssetDownloader
import app.download3.DefaultObsaLinSync as ObsaLinSync
import app.obsalin.AssetSourceFactory
import java.util.Optional
import app.cutout.cache.CutoutCacheRepository
import app.cutout.cache.CutoutDataStore
import app.cutout.cache.CutoutFileStore
import app.cutout.cache.CutoutStorage
import androidx.datastore.core.DataStoreFactory
import app.assets4.DeviceInfoProvider
import app.download2.ObsaLinDownloader
import app.network.http.HttpClientProvider
import app.cutout.cache.CutoutCacheRepository as ImageCache
import app.inject.Provider
import app.billing3.PurchaseMapper as ConfigFieldMapper
import cutout.MattingDataSourceApi
import cutout.MattingDataSource as RemoteMattingDataSource
import app.media2.CutoutRepository as MattingRepository
import app.injection.MultiRoleWrapper
import app.flow3.FontRegistry
import app.datatypes.ByteUnit
import app.datatypes.toBytes
import com.landetia.android.app.text.processing.processor.TextProcessorBinding
import app.processing.EntityProcessor
import app.files.ConfigFileProvider as ConfigFileProducer
import app.files.ModelMapper as ConfigMapping
import app.files.ProtoKeyMapper
import app.files.DataStoreRepository
import app.files.ProtoSerializer as RemoteAssetsConfigSerializer
import app.remote.assets.ObsaLinEntry
import app.remote.assets.RemoteAssetsStorageRegistry
import obsalin.ObsaLinFile
import app.result.PermissionLauncher
import datastore.DataStoreImpl
import app.reel.data.SubscriptionsRepository as SubscriptionRepository
import app.backend.api.SubscriptionsApi as SubscriptionsDataSource
import app.reel.repository.ReelRepositoryHolder as CheckSubscriptionUseCase
import app.reel.repository.SinkRepositoryHolder as ObserveSubscriptionUseCase
import app.tasks.TaskScheduler
import app.update.InAppUpdateManager
import app.update.UpdateDataSource
import app.update.UpdateDataSourceImpl
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.coroutine.flow.UserDataRepository as UserRepository
import com.google.android.gms.internal.play_billing.C_2
import com.landetia.android.app.AppCore
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.newCoroutineContext
import arrow.optics.Iso

abstract class ServiceModule : Provider {

    companion object {

        @OptIn(ExperimentalCoroutinesApi::class)
        @JvmStatic
        fun createFontRegistry(
            context: Context,
            processor: EntityProcessor,
            dispatcher: CoroutineDispatcher,
            computeDispatcher: CoroutineDispatcher,
            scope: CoroutineScope,
            obsaLinRepository: MultiRoleWrapper
        ): FontRegistry {
            // newCoroutineContext merges the scope's context with these elements, and
            // computeDispatcher replaces the scope's dispatcher. The fresh SupervisorJob has no
            // parent, so the registry's coroutines are not cancelled with the caller's scope, and
            // one failing child does not cancel the others.
            val registryContext = scope.newCoroutineContext(
                SupervisorJob() + CoroutineName("FontRegistry") + computeDispatcher
            )
            // The plain dispatcher goes to FontRegistry as its own argument, apart from the scope,
            // which runs on computeDispatcher.
            return FontRegistry(context, processor, dispatcher, CoroutineScope(registryContext), obsaLinRepository)
        }

        @JvmStatic
        fun provideTextProcessorBinding(): TextProcessorBinding {
            // The binding gets a byte count that toBytes derives from 12 megabytes.
            return TextProcessorBinding(toBytes(12, ByteUnit.MB))
        }

        @JvmStatic
        fun createConverterRepository(
            context: AppCore,
            converter: BitmapConverter,
            dataSource: MattingDataSourceApi,
            cache: ImageCache
        ): MattingRepository {
            return MattingRepository(context, converter, dataSource, cache)
        }

        @JvmStatic
        fun createSubscriptionUseCase(subscriptionRepository: SubscriptionRepository): ObserveSubscriptionUseCase {
            return ObserveSubscriptionUseCase(subscriptionRepository)
        }

        @JvmStatic
        fun createSubscriptionRepository(
            subscriptionsDataSource: SubscriptionsDataSource,
            deviceInfoProvider: DeviceInfoProvider,
            userRepository: UserRepository
        ): SubscriptionRepository {
            return SubscriptionRepository(subscriptionsDataSource, deviceInfoProvider, userRepository)
        }

        @JvmStatic
        fun createCutoutCache(dataStore: CutoutDataStore, fileStore: CutoutFileStore): CutoutCacheRepository {
            return CutoutCacheRepository(dataStore, fileStore)
        }

        @JvmStatic
        fun createSubscriptionCheck(subscriptionRepository: SubscriptionRepository): CheckSubscriptionUseCase {
            return CheckSubscriptionUseCase(subscriptionRepository)
        }

        @JvmStatic
        fun createHttpAssetClient(
            httpClientFactory: HttpClientProvider,
            connectionManager: ConnectionManager
        ): RemoteMattingDataSource {
            return RemoteMattingDataSource(httpClientFactory, connectionManager)
        }

        @JvmStatic
        fun createPreferenceStore(context: AppCore): CutoutStorage {
            return CutoutStorage(context)
        }

        @JvmStatic
        fun createFileStore(context: AppCore): CutoutFileStore {
            return CutoutFileStore(context)
        }

        @JvmStatic
        fun createObsaLinCache(obsaLinRepository: MultiRoleWrapper): RemoteAssetConfigUseCase {
            return RemoteAssetConfigUseCase(obsaLinRepository)
        }

        @JvmStatic
        fun provideAppConfigRepository(dataSource: AppConfigDataSource): AppConfigRepository {
            return AppConfigRepository(dataSource)
        }

        @JvmStatic
        fun createTaskScheduler(): TaskScheduler {
            return TaskScheduler()
        }

        @JvmStatic
        fun createNetworkStatus(context: AppCore): UpdateDataSourceImpl {
            return UpdateDataSourceImpl(context)
        }

        @JvmStatic
        fun createLauncherBridge(
            context: AppCore,
            launcher: PermissionLauncher,
            config: UpdateDataSource
        ): InAppUpdateManager {
            // Play Core's factory keeps one update component for the process, made from the
            // application context when there is one.
            val applicationContext: Context? = context.applicationContext
            val updateManager = AppUpdateManagerFactory.create(applicationContext ?: context)
            return InAppUpdateManager(updateManager, launcher, config)
        }

        @JvmStatic
        fun createDownloadClient(httpClientFactory: HttpClientProvider): ObsaLinDownloader {
            return ObsaLinDownloader(httpClientFactory)
        }

        @JvmStatic
        fun createObsaLinRepository(storage: DataStoreRepository): MultiRoleWrapper {
            // The wrapper is made empty and its target is set before it is returned, so no caller
            // receives it without storage.
            val repository = MultiRoleWrapper()
            repository.target = storage
            return repository
        }

        @JvmStatic
        fun createAssetStorage(dataStore: ProtoKeyMapper, root: File): DataStoreRepository {
            return DataStoreRepository(dataStore, root)
        }

        @JvmStatic
        fun createAssetDownloader(
            storage: DataStoreRepository,
            downloader: AssetDownloader,
            connectionManager: ConnectionManager,
            assetsRegistryFactory: Optional<AssetSourceFactory>,
            defaultAssetsRegistryFactory: AssetSourceFactory
        ): ObsaLinSync {
            // orElse(null) turns an empty Optional into null so the elvis can fall back; with
            // Optional.empty() the sync gets defaultAssetsRegistryFactory, and with Optional.of(f)
            // it gets f.
            val registryFactory = assetsRegistryFactory.orElse(null) ?: defaultAssetsRegistryFactory
            return ObsaLinSync(storage, downloader, connectionManager, registryFactory)
        }

        /**
         * The default asset source factory (graph index 65): the asset sync's fallback registry and
         * the template registry's default, which lists and opens assets by their root name.
         */
        @JvmStatic
        fun createMetricsTracker(): AssetSourceFactory = AssetRootSourceFactory()

        @OptIn(ExperimentalCoroutinesApi::class)
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createRemoteAssetsConfig(
            root: File,
            scope: CoroutineScope,
            dispatcher: CoroutineDispatcher
        ): ProtoKeyMapper {
            // Unlike the font registry's scope, this one keeps the caller's Job, so cancelling the
            // caller's scope also stops the DataStore; only the dispatcher and name change.
            val configScope = CoroutineScope(
                scope.newCoroutineContext(dispatcher + CoroutineName("RemoteAssetsConfig"))
            )
            // No corruption handler and no migrations are passed, so a file the serializer cannot
            // read makes the read fail rather than being replaced. ConfigFileProducer(root, 0) is
            // cast to the () -> File that names the store's file. DataStore allows one active
            // store per file in a process, so two live stores made from the same root break each
            // other's reads and writes.
            val store = DataStoreFactory.create(RemoteAssetsConfigSerializer, null, emptyList(), configScope, ConfigFileProducer(root, 0) as () -> File)
            // Two-way mapping between the stored form and the config exposed to callers
            val fieldIso = Iso(ConfigFieldMapper(2), ConfigFieldMapper(3)) as Iso<ObsaLinEntry, ObsaLinFile>
            // The outer mapping is built on fieldIso; both casts here are unchecked, which the
            // Suppress annotation on the function covers.
            val configIso = Iso(ConfigMapping(fieldIso, 0), ConfigMapping(fieldIso, 1)) as Iso<RemoteAssetsStorageRegistry, List<Any?>>
            // DataStoreImpl pairs the store with configIso, and the ProtoKeyMapper wrapper is the
            // form createAssetStorage takes.
            return ProtoKeyMapper(DataStoreImpl(store, configIso))
        }

        @JvmStatic
        fun createCacheDirectory(context: AppCore): File {
            return C_2.E(context)
        }
    }
}
