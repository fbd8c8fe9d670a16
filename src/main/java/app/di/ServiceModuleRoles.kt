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
import android.content.Context
import app.flow3.FontRegistry
import app.datatypes.ByteUnit
import app.datatypes.toBytes
import app.injection.MultiRoleWrapper
import com.landetia.android.app.text.processing.processor.TextProcessorBinding
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.newCoroutineContext
import com.landetia.android.app.AppCore

/**
 * ServiceModule's provider functions that no binding of the graph calls (another version's module:
 * the platform and system services, the asset file helper, the app-config and text use cases), and
 * those that only bindings no one reads call (DependencyFactoryRoles: the bundled registry factory
 * of 68, the app-config store of 115), moved here with their lines kept; this file stays on the
 * left-out list, as the classes they build are written nowhere.
 * The last two (DependencyFactory's 2 and 3) build classes that stand on the left-out list
 * (TextProcessorBinding, FontRegistry): they go back to ServiceModule when those come in.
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
        fun createAssetsRegistryFactory(context: AppCore): BundledAssetsRegistryFactory {
            return BundledAssetsRegistryFactory(context)
        }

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
            // The new SupervisorJob replaces the job from scope without a parent. Cancelling scope
            // therefore does not cancel the registry's coroutines, and a failing child does not
            // cancel its siblings. computeDispatcher overrides the dispatcher from scope, while
            // dispatcher is handed to FontRegistry separately.
            val registryContext = scope.newCoroutineContext(
                SupervisorJob() + CoroutineName("FontRegistry") + computeDispatcher
            )
            return FontRegistry(context, processor, dispatcher, CoroutineScope(registryContext), obsaLinRepository)
        }

        @JvmStatic
        fun provideTextProcessorBinding(): TextProcessorBinding {
            // The limit is given as 12 megabytes and passed on as a byte count.
            return TextProcessorBinding(toBytes(12, ByteUnit.MB))
        }
    }
}
