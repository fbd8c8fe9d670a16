package app.exitdialog

import app.asset.SessionManager
import app.palette.ClockProvider
import app.config.attributes.EglConfig
import app.config.attributes.EglContext
import app.config.attributes.EglDisplay
import app.handles.ActiveHandleCounter
import store.SharedAssetStore
import app.sync2.ContextBundle

/**
 * Bundles the EGL display, context and config with the asset stores and counters used alongside
 * them.
 */
data class SharedAssetContext(
    val display: EglDisplay,
    val context: EglContext,
    val config: EglConfig,
    val contextDispatcher: ContextBundle,
    val assetsManager: SessionManager,
    val sharedAssets: SharedAssetStore,
    val activeTaskMonitor: ActiveHandleCounter,
    val sharedResources: ClockProvider
)
