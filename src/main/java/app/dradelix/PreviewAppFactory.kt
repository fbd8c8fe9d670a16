package app.dradelix

import app.analytics.events2.Analytics
import app.exitdialog.RenderOptions
import app.exitdialog.SharedAssetContext
import app.sync4.AppCoreHolder

/**
 * A new pipeline is built on each createPreview call, so previews share no plugin instances.
 */
class PreviewAppFactory(
    val contextFactory: RenderOptions,
    val dradeLixAppFactory: AppCoreHolder,
    val sceneContext: SharedAssetContext?,
    val analytics: Analytics,
) {
    // createPreview (the preview world and its renderer) waits verbatim in PreviewAppFactoryRoles.kt.
}
