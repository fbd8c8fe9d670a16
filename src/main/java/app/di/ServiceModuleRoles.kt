/*
 * Builds the app's services, use cases and config stores through static factory functions, each
 * passing its arguments straight to a constructor and returning the new object. Nothing is cached
 * or shared between calls, so every call yields a fresh instance, and any one-instance rule
 * belongs to the caller. DependencyFactoryRoles reaches two of them by provider index, handing
 * each the module's AppCore.
 */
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
import app.injection.MultiRoleWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import com.landetia.android.app.AppCore

/**
 * ServiceModule's provider functions that no binding of the graph calls (another version's module: the platform
 * and system services, the asset file helper, the app-config and text use cases), and those that only unread
 * bindings call (DependencyFactoryRoles' 68 and 115). Left out: no file defines the classes they build.
 */
abstract class ServiceModuleRoles {

    /**
     * Keeping the factories in the companion of an abstract class makes them callable without any
     * instance of ServiceModuleRoles.
     */
    companion object {

        /**
         * JvmStatic also emits each factory as a static method on ServiceModuleRoles itself, so
         * Java code can call it without going through Companion.
         */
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

        /**
         * The processor and the registry go to ProcessTextUseCase in that order, and their
         * differing types keep them from being swapped.
         */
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

        /**
         * DependencyFactoryRoles' index 115 resolves to this factory, called with
         * component.module.appCore.
         */
        @JvmStatic
        fun createAppConfigStore(context: AppCore): ContextAppConfigDataSource {
            return ContextAppConfigDataSource(context)
        }

        /**
         * DependencyFactoryRoles' index 68 resolves to this factory, again with the module's
         * AppCore.
         */
        @JvmStatic
        fun createAssetsRegistryFactory(context: AppCore): BundledAssetsRegistryFactory {
            return BundledAssetsRegistryFactory(context)
        }
    }
}
