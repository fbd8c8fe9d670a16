/*
 * Bundles the EGL display, context and config with a dispatcher, a session manager, shared asset
 * stores keyed by KType, an active handle counter and an untyped resource map.
 */
package app.exitdialog

import app.asset.SessionManager
import kotlin.reflect.KType
import app.config.attributes.EglConfig
import app.config.attributes.EglContext
import app.config.attributes.EglDisplay
import app.handles.ActiveHandleCounter
import app.store.SharedAssetStore
import app.sync2.ContextBundle

data class SharedAssetContext(
    val display: EglDisplay,
    val context: EglContext,
    val config: EglConfig,
    val contextDispatcher: ContextBundle,
    val assetsManager: SessionManager,
    val sharedAssets: Map<KType, SharedAssetStore>,
    val activeTaskMonitor: ActiveHandleCounter,
    val sharedResources: Map<Any?, Any?>
)
