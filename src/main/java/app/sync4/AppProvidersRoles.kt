/*
 * Supplies a RemoteAssetsMigrationJob to the Dagger graph, built from the app core, the app config
 * repository and the saved-templates ResourceHolder that Dagger injects.
 */
package app.sync4

import appconfig.AppConfigRepository
import reels.DispatchLambda
import app.coroutine.flow.UserDataSource2
import app.facebook.auth.UserStateHolder
import app.authflow.DeeplinkAuthHandler
import app.authflow.SurveyDialogService
import app.templates.TemplatePreviewRepository
import app.events6.EventBus
import app.media11.ResourceHolder
import app.analytics.appsflyer.RemoteAssetsMigrationJob
import app.reels5.TooltipStateReader
import export.ExportMarker
import app.counter.SurveyDataHolder
import app.analytics.events2.Analytics
import app.backend.UserInfoSource
import app.assets4.DeviceInfoProvider
import app.egl.TemplateLoader
import app.templates.CompositeRepository
import com.landetia.android.app.AppCore
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

// AppProviders' saved-templates migration provider (RemoteAssetsMigrationJob). Not built: its class does not
// compile.
@Module
abstract class AppProviders {
    companion object {
        /**
         * Without a scope annotation, Dagger calls this method for every injection, so each
         * consumer gets its own job.
         */
        @Provides
        fun provideUserSavedTemplates(
                context: AppCore,
                appConfigRepository: AppConfigRepository,
                userSavedTemplatesRepository: ResourceHolder
        ): RemoteAssetsMigrationJob {
            // The three dependencies pass straight through in parameter order.
            return RemoteAssetsMigrationJob(
                    context,
                    appConfigRepository,
                    userSavedTemplatesRepository
            )
        }
    }
}
