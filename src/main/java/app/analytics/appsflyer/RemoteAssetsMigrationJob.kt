/*
 * Rewrites the asset uris and fonts of all stored user templates when remote assets are enabled,
 * then records the migration as complete.
 */
package app.analytics.appsflyer

import appconfig.AppConfigRepository
import app.initialization.Initializer
import app.logging.Logger2
import app.storage.StateHolder
import app.templates.AssetCatalog
import com.landetia.android.app.AppCore
import com.landetia.android.app.feature.storiestemplates.api.Template
import kotlinx.collections.immutable.ImmutableList

class RemoteAssetsMigrationJob(
    private val context: AppCore,
    private val appConfigRepository: AppConfigRepository,
    private val userTemplatesRepository: StateHolder<ImmutableList<Template>>,
) : Initializer("RemoteAssetsMigration") {
    override fun getPriority(): Int = 0

    @Suppress("UNCHECKED_CAST")
    override suspend fun run() {
        // When remote assets are disabled, the job returns before touching templates or the
        // completion flag, so the flag stays unset.
        if (!appConfigRepository.isRemoteAssetsEnabled()) {
            Logger2.logLazy(
                "RemoteAssetsMigration",
                { "remote assets are disabled" },
                1,
            )
            return
        }

        val mapper = AssetUriMapper(AssetCatalog(context), 0)

        userTemplatesRepository.update(mapper as (ImmutableList<Template>) -> ImmutableList<Template>)

        // The flag is set only after update returns; if update throws, it stays unset.
        appConfigRepository.preferences.remoteAssetsMigrationComplete.set(true)
    }
}
